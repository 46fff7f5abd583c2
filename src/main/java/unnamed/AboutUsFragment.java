package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.onestory.storymaker.R;

import java.util.Calendar;

public class AboutUsFragment extends BaseFragment implements View.OnClickListener
{

    /**
     * Static, so it is shared by every instance; onDetach and onDestroy set it to null, after
     * which it stays null for the whole class.
     */
    public static String TAG = AboutUsFragment.class.getSimpleName();

    private TextView abtEmail;
    private TextView verCode;
    private RelativeLayout rootView;
    private ImageView img_logo;
    private TextView tvAllRightsRes;

    /**
     * Created with no looper argument, so it posts to the thread that created the fragment;
     * delayMillis is the one-second delay used for the easter-egg runnable.
     */
    private Handler handler = new Handler();
    final long delayMillis = 1000;

    /**
     * Copy of baseActivity taken in onAttach; the dialog and toast code checks it with
     * AppUtils.isContextAlive before using it.
     */
    Activity activity;

    /**
     * Builds and shows the dialog only while the activity is alive and the fragment is added, so a
     * call after detach does nothing. The confirm, message, disable, enable and cancel strings are
     * passed in that order, and TintHolder with 2 receives the button events.
     */
    public static void showToggleDialog(AboutUsFragment fragment) {
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            AlertDialogFragment dialog = DialogFactory.newConfirmDialog(fragment.getString(R.string.dialog_confirm), fragment.getString(R.string.dialog_msg),
                    fragment.getString(R.string.dialog_disable), fragment.getString(R.string.dialog_enable),
                    fragment.getString(R.string.cancel));
            dialog.dialogListener = new TintHolder(fragment, 2);
            AlertDialogFragment.showDialog(dialog, fragment.activity);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // super.onAttach runs first so baseActivity is read after the base class has handled the
        // attach.
        super.onAttach(context);
        activity = baseActivity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.abtEmail:
                AppUtils.sendEmailWithToast(baseActivity, "", "");
                break;

            case R.id.img_logo:
                // Pre-increment makes the first tap count 1. Only the tap that makes count equal
                // EASTER_EGG_START schedules the runnable, and since count only grows it never
                // matches again.
                if (++count == ApiConstants.EASTER_EGG_START) {
                    if (handler != null) {
                        handler.postDelayed((new SwitchRunnable(this, 1)), delayMillis);
                    }
                } else if (count > 6 && count <= ApiConstants.EASTER_EGG_LIMIT) {
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        Toast.makeText(activity, "You are now " + (ApiConstants.EASTER_EGG_LIMIT - count) + " steps away.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    public AboutUsFragment() {
        /*Required empty public constructor*/
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.drawer_about_us);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);

        abtEmail = (TextView) view.findViewById(R.id.abtEmail);
        verCode = (TextView) view.findViewById(R.id.verCode);
        rootView = (RelativeLayout) view.findViewById(R.id.rootView);
        img_logo = (ImageView) view.findViewById(R.id.img_logo);
        tvAllRightsRes = (TextView) view.findViewById(R.id.tvAllRightsRes);

        return view;
    }


    /**
     * Logo tap counter, kept per instance and starting from zero only when a new fragment is
     * created.
     */
    int count = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {

        super.onViewCreated(view, savedInstanceState);
        // The label shows the numeric version code, not a version name.
        int vc = DeviceInfo2.getInstance().getVersionCode();
        verCode.setText("Version: " + vc);

        if (abtEmail != null) {
            abtEmail.setText("info@studio.example");
            abtEmail.setOnClickListener(this);
        }

        img_logo.setOnClickListener(this);

        if(tvAllRightsRes != null){
            Calendar cal = Calendar.getInstance();
            int y = cal.get(Calendar.YEAR);
            tvAllRightsRes.setText(String.format(getString(R.string.all_rights_reserved_new), y));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Drops view references and the email click listener so this fragment stops holding the
        // destroyed view hierarchy; removeAllViews also detaches the root's children.
        if (verCode != null) {
            verCode = null;
        }
        if (abtEmail != null) {
            abtEmail.setOnClickListener(null);
            abtEmail = null;
        }
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }

    }

}
