package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the settings screen's notification switch opens the system notification settings of
 * the app; the switch follows the system state again on resume.
 */
public final class ShowSampleTouchListener implements View.OnTouchListener {
    public final SettingsFragment fragment;
    public final int mode;

    public ShowSampleTouchListener(SettingsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            SettingsFragment.openNotificationSettings(fragment);
        }
        return true;
    }
}
