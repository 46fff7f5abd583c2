package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * The "don't ask again" box of the exact alarm dialog: its state is stored as
 * "is_alarm_permission_dialog_show", which stops the dialog from showing again.
 */
public final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public CheckBoxChangeListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SessionManager sessionManager = SessionManager.getInstance();
        ((SharedPreferences.Editor) sessionManager.editor).putBoolean("is_alarm_permission_dialog_show", isChecked);
        ((SharedPreferences.Editor) sessionManager.editor).apply();
    }
}
