/*
 * Base fragment for screens hosted by the audio picker activity. While attached, it keeps a
 * reference to that activity and uses it to hide the toolbar, set the toolbar title and show a
 * shared blocking progress dialog. The reference is set in onAttach and cleared in onDetach, so
 * the toolbar helpers must run only between those two calls. The progress dialog is built on the
 * first show call, reused after that, and dismissed in onDestroy.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.onestory.storymaker.R;
import com.optimumbrew.audiopicker.ui.activity.ObBaseAudioActivity;

public class BaseAudioFragment extends Fragment implements FragmentCreator {

    protected ObBaseAudioActivity baseActivity;
    /**
     * Created on the first show call and kept for the fragment's life. Its theme is fixed at that
     * moment.
     */
    private ProgressDialog progress;


    @Override
    public BaseAudioFragment createFragment(Bundle bundle) {
        return null;
    }

    
    /**
     * Only dismisses the dialog. The object is kept, so a later show call reuses it.
     */
    public void hideProgressBar() {
        Dialog dialog = this.progress;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    
    public void hideToolbar() {
        // Uses baseActivity without a null check, so calling this before onAttach or after
        // onDetach throws NullPointerException.
        View view = this.baseActivity.toolbar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ObBaseAudioActivity) {
            this.baseActivity = (ObBaseAudioActivity) context;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the non-cancelable dialog from staying on screen
        // after the fragment is gone.
        hideProgressBar();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        AnimationBase.trace();
        this.baseActivity = null;
        super.onDetach();
    }

    
    public void setToolbarTitle(String text) {
        ObBaseAudioActivity activity = this.baseActivity;
        // Null or empty text leaves the current title unchanged.
        if (activity.toolbarTitle != null && text != null && (!text.isEmpty())) {
            this.baseActivity.toolbarTitle.setText(text);
        }
    }

    
    public void showDefaultProgressBarWithoutHide(String message) {
        AnimationBase.trace();
        ObBaseAudioActivity activity = this.baseActivity;
        if (activity != null && ActivityUtils.isActivityValid(activity) && isAdded()) {
            Dialog dialog = this.progress;
            if (dialog == null) {
                ProgressDialog progressDialog;
                // The rounded-dialog flag is read only when the dialog is created. Changing it
                // later doesn't restyle a dialog that already exists.
                if (AudioPickerConfig.getInstance().useRoundedDialog) {
                    progressDialog = new ProgressDialog(this.baseActivity, R.style.ObAudiopicker_RoundedProgressDialog);
                } else {
                    progressDialog = new ProgressDialog(this.baseActivity, R.style.ObAudiopicker_AppCompatAlertDialogStyle);
                }
                this.progress = progressDialog;
                this.progress.setMessage(message);
                this.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.progress.setIndeterminate(true);
                // Not cancelable, so back press and outside touch can't close it; only
                // hideProgressBar does.
                this.progress.setCancelable(false);
                this.progress.show();
            } else if (!dialog.isShowing()) {
                AnimationBase.trace();
                this.progress.setMessage(message);
                this.progress.show();
            }
        }
    }

    
    public void showProgressBarWithoutHide() {
        if (ActivityUtils.isActivityValid(this.baseActivity) && isAdded()) {
            ObBaseAudioActivity activity = this.baseActivity;
            if (activity != null) {
                Dialog dialog = this.progress;
                if (dialog == null) {
                    if (AudioPickerConfig.getInstance().useRoundedDialog) {
                        this.progress = new ProgressDialog(this.baseActivity, R.style.ObAudiopicker_RoundedProgressDialog);
                    } else {
                        this.progress = new ProgressDialog(this.baseActivity, R.style.ObAudiopicker_AppCompatAlertDialogStyle);
                    }
                    this.progress.setMessage(getString(R.string.obaudiopicker_please_wait));
                    this.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    this.progress.setIndeterminate(true);
                    this.progress.setCancelable(false);
                    this.progress.show();
                } else if (!dialog.isShowing()) {
                    this.progress.show();
                }
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and later the Context overload sets baseActivity, so this overload assigns it
        // only on older versions.
        if (Build.VERSION.SDK_INT < 23 && (activity instanceof ObBaseAudioActivity)) {
            this.baseActivity = (ObBaseAudioActivity) activity;
        }
    }

    
    public void setToolbarTitle(int stringId) {
        TextView textView = this.baseActivity.toolbarTitle;
        if (textView != null) {
            textView.setText(stringId);
        }
    }
}
