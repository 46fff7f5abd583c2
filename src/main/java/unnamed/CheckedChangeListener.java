/*
 * Routes a compound button's checked change to a host chosen by kind. Kinds 0 and 1 treat target
 * as a RatingDialog: they log the state, copy it onto the dialog's checkBox and save it through
 * ImageLoader. Any other kind treats target as a SettingsFragment.
 */
package unnamed;

import android.util.Log;
import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * kind must agree with the runtime type of target, or the cast in onCheckedChanged throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object obj = this.target;
        switch (this.kind) {
            // Case 0 and case 1 run the same steps.
            case 0:
                RatingDialog ratingDialog = (RatingDialog) obj;
                int i = RatingDialog.instanceCount;
                Log.i("bT", "onCheckedChanged: isChecked " + isChecked);
                ratingDialog.checkBox.setChecked(isChecked);
                ImageLoader.getInstance().saveChecked(isChecked);
                return;
            case 1:
                RatingDialog ratingDialog2 = (RatingDialog) obj;
                int i2 = RatingDialog.instanceCount;
                Log.i("bT", "onCheckedChanged: isChecked " + isChecked);
                ratingDialog2.checkBox.setChecked(isChecked);
                ImageLoader.getInstance().saveChecked(isChecked);
                return;
            default:
                // Only a change to checked opens the alarm permission dialog, and unchecking does
                // nothing.
                if (isChecked) {
                    SettingsFragment.showAlarmPermissionDialog((SettingsFragment) obj);
                }
                return;
        }
    }
}
