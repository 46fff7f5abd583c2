package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.image.ui.activity.BaseFragmentActivity;

/**
 * Base of the app's screens. baseActivity is the host while attached; the toolbar calls reach it
 * only when the host is a BaseFragmentActivity.
 */
public class BaseFragment extends Fragment {

    public AppCompatActivity baseActivity;
    private ProgressDialog progress;

    public BaseFragment createFragment(Bundle extras) {
        // The base class creates nothing and always returns null.
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            baseActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onDestroy() {
        hideProgressBar();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        baseActivity = null;
        super.onDetach();
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    public void hideProgressBar() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * The dialog is created once and reused; it is not cancelable, so only hideProgressBar or
     * onDestroy closes it.
     */
    public void showProgressBarWithoutHide(String message) {
        if (AppUtils.isContextAlive(baseActivity) && isAdded()) {
            if (progress == null) {
                progress = new ProgressDialog(baseActivity);
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminate(true);
                progress.setCancelable(false);
            }
            progress.setMessage(message);
            if (!progress.isShowing()) {
                progress.show();
            }
        }
    }

    public void hideToolbar() {
        if (baseActivity instanceof BaseFragmentActivity && ((BaseFragmentActivity) baseActivity).toolbar != null) {
            ((BaseFragmentActivity) baseActivity).toolbar.setVisibility(View.GONE);
        }
    }

    public void setToolbarTitle(String text) {
        // A null or empty text leaves the current title unchanged.
        if (baseActivity instanceof BaseFragmentActivity && text != null && !text.isEmpty()) {
            BaseFragmentActivity activity = (BaseFragmentActivity) baseActivity;
            if (activity.toolbarTitle != null) {
                activity.toolbarTitle.setText(text);
            }
        }
    }

    public void setToolbarTitle(int stringId) {
        setToolbarTitle(getString(stringId));
    }
}
