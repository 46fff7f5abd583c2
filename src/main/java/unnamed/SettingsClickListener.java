package unnamed;

import android.view.View;

/**
 * Buttons of the settings screen's exact alarm dialog: 0 No and 1 the close icon dismiss it, 2 Yes
 * dismisses it and opens the system page that grants the permission.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int action;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        if (action == 2) {
            SettingsFragment.requestExactAlarmPermission(fragment);
        }
    }
}
