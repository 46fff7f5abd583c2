/*
 * Settings screen fragment. onCreateView inflates the layout and caches each row and icon in a
 * field. onViewCreated sends their clicks to onClick and sets touch and checked-change listeners
 * on the notification switch, and onDestroyView detaches most of those listeners and nulls the
 * fields. onClick dispatches on the view id to external links, screens hosted by
 * BaseFragmentActivity, a share chooser, a rating dialog or a premium sheet. onResume re-reads
 * whether notifications are enabled, saves that to preferences, mirrors it on the switch, and may
 * hide the language row. The static helpers take the fragment as an argument and open system
 * settings screens or show a single exact-alarm dialog held in the dialog field.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.image.ui.activity.BaseFragmentActivity;
import com.image.ui.user_guide.UserGuideActivity;
import com.onestory.storymaker.R;

/**
 * Implementing View.OnClickListener lets one onClick serve every button registered in
 * onViewCreated. The baseActivity used throughout is inherited from BaseFragment.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * TAG is static and not final, and both onDestroy and onDetach set it to null, so it stays
     * null after any instance has been destroyed or detached.
     */
    public static String TAG = "SettingFragment";
    /**
     * Holds the dialog most recently built by showAlarmPermissionDialog. It is package-private so
     * that static helper can read it, and it is checked there so a second dialog is not built
     * while one is showing.
     */
    AlertDialog dialog;
    private RatingDialog ratingDialog;
    /**
     * Set in onResume from the system notification state, and also written to preferences under
     * "open_notification".
     */
    private boolean isSwitchOpenNotification;
    private ImageView btnBack;
    private ImageView btnYouTube;
    private ImageView btnLinkIn;
    private ImageView btnTwitter;
    private ImageView btnInstagram;
    private ImageView btnFacebook;
    private LinearLayout btnMoreApp;
    private LinearLayout btnFeedBack;
    private LinearLayout btnRateUs;
    private LinearLayout btnShare;
    private LinearLayout btnAboutUs;
    private LinearLayout btnUserGuide;
    private LinearLayout btnHowToUse;
    private LinearLayout btnSelectLanguage;
    private LinearLayout btnPrivacyPolicy;
    /**
     * Divider that is hidden together with the language row in onResume.
     */
    private View lineView;
    private RelativeLayout btnPremium;
    /**
     * Made non-clickable in onViewCreated, so its checked state changes only through its touch
     * listener or the setChecked calls in onResume.
     */
    private SwitchCompat switchNotification;

    // Opens the system notification settings page of this app.
    public static void openNotificationSettings(SettingsFragment fragment) {
        // Does nothing unless the activity is alive and the package name is non-empty. The package
        // is supplied under both the legacy extra keys and the platform's APP_PACKAGE extra so the
        // settings screen can find the app across Android versions.
        if (AppUtils.isContextAlive(fragment.baseActivity) && fragment.baseActivity.getPackageName() != null
                && !fragment.baseActivity.getPackageName().isEmpty()) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", fragment.baseActivity.getPackageName());
            intent.putExtra("app_uid", fragment.baseActivity.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.baseActivity.getPackageName());
            fragment.startActivity(intent);
        }
    }

    // Shows the dialog asking for the exact alarm permission when it is missing.
    public static void showAlarmPermissionDialog(SettingsFragment fragment) {
        // The exact-alarm permission and canScheduleExactAlarms exist only from API 31, so on
        // older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= 31) {
            if (AppUtils.isContextAlive(fragment.baseActivity)) {
                AlarmManager alarmManager = (AlarmManager) fragment.baseActivity.getSystemService(Context.ALARM_SERVICE);
                // The dialog is shown only when exact alarms are not yet allowed and the stored
                // flag "is_alarm_permission_dialog_show" is false. The flag defaults to false when
                // absent. The preferences field is cast because SessionManager does not hold it as
                // SharedPreferences.
                if (alarmManager != null && !alarmManager.canScheduleExactAlarms()
                        && !((SharedPreferences) SessionManager.getInstance().preferences).getBoolean("is_alarm_permission_dialog_show", false)) {
                    AlertDialog currentDialog = fragment.dialog;
                    // Skips building a new dialog while an earlier one is still showing. It also
                    // rechecks that the activity is alive and the fragment attached, because
                    // inflating and showing need a live window.
                    if ((currentDialog == null || !currentDialog.isShowing()) && AppUtils.isContextAlive(fragment.baseActivity) && fragment.isAdded()) {
                        View view = LayoutInflater.from(fragment.baseActivity).inflate(R.layout.dialog_alarm_permission, null);
                        TextView txtYes = view.findViewById(R.id.txtViewRE_Yes);
                        TextView txtNo = view.findViewById(R.id.txtViewRE_No);
                        ImageView imgClose = view.findViewById(R.id.imageViewRE_close);
                        AppCompatCheckBox checkBox = view.findViewById(R.id.checkboxRE);
                        // The window background is made transparent so only the inflated layout's
                        // own background is drawn.
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.baseActivity,
                                android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                        builder.setView(view);
                        fragment.dialog = builder.create();
                        if (fragment.dialog.getWindow() != null) {
                            fragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        if (fragment.dialog != null) {
                            // Outside taps do not dismiss the dialog, so it is closed through the
                            // No, close or Yes controls.
                            fragment.dialog.setCanceledOnTouchOutside(false);
                        }
                        // Each control gets its own listener instance, told apart by the integer
                        // passed in. What each one does is defined in those listener classes.
                        checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(1));
                        txtNo.setOnClickListener(new SettingsClickListener(fragment, 0));
                        imgClose.setOnClickListener(new SettingsClickListener(fragment, 1));
                        txtYes.setOnClickListener(new SettingsClickListener(fragment, 2));
                        if (fragment.dialog != null) {
                            fragment.dialog.show();
                        }
                    }
                }
            }
        }
    }

    // Opens the system screen to grant the exact alarm permission.
    public static void requestExactAlarmPermission(SettingsFragment fragment) {
        // Uses the same API 31 gate. The "package:" data URI points the system screen at this app.
        // Any failure to start it, including a missing handler, is caught and only printed.
        if (AppUtils.isContextAlive(fragment.baseActivity) && Build.VERSION.SDK_INT >= 31) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.parse("package:" + fragment.baseActivity.getPackageName()));
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Launches BaseFragmentActivity with the integer under the extra "EXTRA_FRAGMENT_SIGNUP".
     * onClick passes 4, 5, 16 and 18 for different rows, and the host activity reads that value.
     */
    public final void openFragment(int type) {
        Intent i = new Intent(baseActivity, BaseFragmentActivity.class);
        i.putExtra("EXTRA_FRAGMENT_SIGNUP", type);
        startActivity(i);
    }

    public final void openUrl(String link) {
        // Returns silently when the fragment is detached, the activity is gone, or the link is
        // empty, so a click during teardown does nothing.
        if (!isAdded() || !AppUtils.isContextAlive(baseActivity) || link.isEmpty()) {
            return;
        }

        // When no app can handle the link, a long toast is shown instead of letting
        // ActivityNotFoundException escape.
        try {
            AppUtils.openUrlInCustomTab(baseActivity, link);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Each case matches one view registered in onViewCreated. Any other id falls to default
        // and is ignored.
        switch (view.getId()) {
            case R.id.btnMoreApp:
                if (AppUtils.isContextAlive(baseActivity) && isAdded()) {
                    // Unlike openUrl, this catches every Throwable and shows the same no-app toast
                    // for all of them. It also skips the empty-link check.
                    try {
                        AppUtils.openUrlInCustomTab(baseActivity, getString(R.string.OB_LAB_PLAYSTORE_LINK));
                    } catch (Throwable e) {
                        Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.btnYouTube:
                // The five social icons all go through openUrl, so they share its attachment and
                // alive checks.
                openUrl("https://www.youtube.com/channel/sampleapps");
                break;
            case R.id.btnInstagram:
                openUrl("https://www.instagram.com/sampleapps/");
                break;
            case R.id.btnTwitter:
                openUrl("https://twitter.com/sampleapps");
                break;
            case R.id.btnLinkIn:
                openUrl("https://in.linkedin.com/showcase/sampleapps");
                break;
            case R.id.btnFacebook:
               openUrl("https://www.facebook.com/sampleapps/");
                break;
            case R.id.btnFeedBack:
                openFragment(4);
                break;
            case R.id.btnAboutUs:
                openFragment(5);
                break;
            case R.id.btnRateUs:
                // Builds the rating dialog with the logo, the app name and a store URL made from
                // the running package name, then shows it with the Lottie animation. Anything
                // thrown while building or showing it is printed and swallowed, so the settings
                // screen stays up.
                if (AppUtils.isContextAlive(baseActivity)) {
                    try {
                        if (AppUtils.isContextAlive(baseActivity)) {
                            RateDialog rateDialog = new RateDialog(baseActivity);
                            rateDialog.icon = ColorCompat.getDrawable(baseActivity, R.drawable.edited_logo);
                            rateDialog.title = getString(com.karumi.dexter.R.string.app_name);
                            rateDialog.isRated = false;
                            rateDialog.isFeedbackSent = true;
                            rateDialog.storeUrl = "http://play.google.com/store/apps/details?id=" + baseActivity.getPackageName();
                            rateDialog.ratingListener = new ActivityTaskHelper(this, 2);
                            rateDialog.build().showWithAnimation(AnimationType.LOTTIE);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The shared text is share_email_body formatted with the app name, followed by the
            // store link for this package. If no app can receive ACTION_SEND, the chooser launch
            // fails and the no-app toast is shown.
            case R.id.btnShare: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share Application");
                intent.putExtra(Intent.EXTRA_TEXT,
                        String.format(baseActivity.getString(R.string.share_email_body),
                        baseActivity.getString(com.karumi.dexter.R.string.app_name))
                        + " http://play.google.com/store/apps/details?id=" + baseActivity.getPackageName());
                try {
                    baseActivity.startActivity(Intent.createChooser(intent, "Share with.."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.btnPremium:
                // Opens the premium bottom sheet through the ActionHandler singleton, passing a
                // bundle with "come_from" set to "setting_purchase". This uses getActivity()
                // rather than baseActivity.
                ActionHandler.getInstance().showBottomExportSheet(getActivity(), RequestQueueHelper.createBundle("come_from", "setting_purchase"), new PremiumCallback(2));
                break;
            case R.id.btnUserGuide:
                startActivity(new Intent(baseActivity, UserGuideActivity.class));
                break;
            case R.id.btnHowToUse:
                openFragment(16);
                break;
            case R.id.btnSelectLanguage:
                openFragment(18);
                break;
            // Opens the policy page directly instead of through openUrl, so only the alive check
            // applies, not isAdded.
            case R.id.btnPrivacyPolicy:
                if (AppUtils.isContextAlive(baseActivity)) {
                    try {
                        AppUtils.openUrlInCustomTab(baseActivity, "https://sampleapps.example/privacy-policy/");
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.btnBack:
                if (AppUtils.isContextAlive(baseActivity)) {
                    // Back finishes the whole hosting activity rather than popping this fragment.
                    baseActivity.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is hidden here and again in onResume, so it stays hidden when the user
        // returns to this screen.
        hideToolbar();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        btnYouTube = view.findViewById(R.id.btnYouTube);
        btnLinkIn = view.findViewById(R.id.btnLinkIn);
        btnTwitter = view.findViewById(R.id.btnTwitter);
        btnInstagram = view.findViewById(R.id.btnInstagram);
        btnFacebook = view.findViewById(R.id.btnFacebook);
        btnMoreApp = view.findViewById(R.id.btnMoreApp);
        btnFeedBack = view.findViewById(R.id.btnFeedBack);
        btnRateUs = view.findViewById(R.id.btnRateUs);
        btnShare = view.findViewById(R.id.btnShare);
        btnAboutUs = view.findViewById(R.id.btnAboutUs);
        btnPremium = view.findViewById(R.id.btnPremium);
        btnUserGuide = view.findViewById(R.id.btnUserGuide);
        btnHowToUse = view.findViewById(R.id.btnHowToUse);
        btnSelectLanguage = view.findViewById(R.id.btnSelectLanguage);
        btnPrivacyPolicy = view.findViewById(R.id.btnPrivacyPolicy);
        // onViewCreated runs after this method returns and dereferences these fields without null
        // checks, so every listed view id must exist in fragment_setting.
        switchNotification = view.findViewById(R.id.switchNotification);
        btnBack = view.findViewById(R.id.btnBack);
        lineView = view.findViewById(R.id.lineView);

        return view;
    }

    @Override
    public void onDestroy() {
        // Clears the shared static TAG when this instance is destroyed.
        super.onDestroy();
        TAG = null;
    }

    @Override
    public void onDestroyView() {
        // Removing listeners that point back at this fragment, and nulling the fields, stops the
        // retained views from keeping a reference to it after its view is destroyed.
        super.onDestroyView();

        if (btnAboutUs != null) {
            btnAboutUs.setOnClickListener(null);
            btnAboutUs = null;
        }

        if (btnShare != null) {
            btnShare.setOnClickListener(null);
            btnShare = null;
        }

        if (btnRateUs != null) {
            btnRateUs.setOnClickListener(null);
            btnRateUs = null;
        }

        if (btnFeedBack != null) {
            btnFeedBack.setOnClickListener(null);
            btnFeedBack = null;
        }

        if (btnMoreApp != null) {
            btnMoreApp.setOnClickListener(null);
            btnMoreApp = null;
        }

        if (btnPremium != null) {
            btnPremium.setOnClickListener(null);
            btnPremium = null;
        }

        if (btnUserGuide != null) {
            btnUserGuide.setOnClickListener(null);
            btnUserGuide = null;
        }

        if (btnHowToUse != null) {
            btnHowToUse.setOnClickListener(null);
            btnHowToUse = null;
        }

        if (btnSelectLanguage != null) {
            btnSelectLanguage.setOnClickListener(null);
            btnSelectLanguage = null;
        }

        if (btnPrivacyPolicy != null) {
            btnPrivacyPolicy.setOnClickListener(null);
            btnPrivacyPolicy = null;
        }

        // The switch uses a checked-change listener rather than a click listener, so that is the
        // one cleared.
        if (switchNotification != null) {
            switchNotification.setOnCheckedChangeListener(null);
            switchNotification = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // TAG is cleared here as well as in onDestroy, so it is null whichever callback runs.
        TAG = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideToolbar();
        // Notification state is re-read on every resume, so a change made in system settings shows
        // when the user returns. The value is saved under "open_notification" with apply, which
        // writes to disk asynchronously.
        if (AppUtils.isContextAlive(baseActivity) && isAdded()) {
            NotificationHelper notificationHelper = new NotificationHelper(baseActivity);
            isSwitchOpenNotification = new NotificationHelper(baseActivity).areNotificationsEnabled();
            SessionManager sessionManager = SessionManager.getInstance();
            ((SharedPreferences.Editor) sessionManager.editor).putBoolean("open_notification", isSwitchOpenNotification);
            ((SharedPreferences.Editor) sessionManager.editor).apply();
            // The checked listener was attached in onViewCreated, so if this setChecked changes
            // the switch state, that listener fires.
            if (isSwitchOpenNotification) {
                switchNotification.setChecked(true);
            } else {
                switchNotification.setChecked(false);
            }
        }

        // Hide the language option when the device language is not supported
        ActivityTaskHelper exportAuidoRequestListener = new ActivityTaskHelper(1);
        // The language row and its divider are hidden when the helper reports the local language
        // as unsupported. Nothing here makes them visible again, so they stay hidden for the life
        // of this view.
        if (AppUtils.isContextAlive(baseActivity) && !exportAuidoRequestListener.isLocalLanguageSupported(baseActivity)) {
            if (btnSelectLanguage != null) {
                btnSelectLanguage.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached here because onCreateView has filled every field by this point.
        btnPrivacyPolicy.setOnClickListener(this);
        btnMoreApp.setOnClickListener(this);
        btnFeedBack.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnAboutUs.setOnClickListener(this);
        btnPremium.setOnClickListener(this);
        btnUserGuide.setOnClickListener(this);
        btnHowToUse.setOnClickListener(this);
        btnSelectLanguage.setOnClickListener(this);

        btnFacebook.setOnClickListener(this);
        btnInstagram.setOnClickListener(this);
        btnLinkIn.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        btnYouTube.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // Direct taps do not toggle the switch. Touches go to the touch listener instead, and the
        // checked listener reacts to any later state change.
        switchNotification.setClickable(false);
        switchNotification.setOnTouchListener(new ShowSampleTouchListener(this, 6));
        switchNotification.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
    }
}
