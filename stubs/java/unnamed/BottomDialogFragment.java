// Stand-in for the audio picker library's bottom sheet that holds a picked audio item (com.optimumbrew.audiopicker, not served).
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The sheet keeps the picked item (its name and id) until it is handed on; back then hands it to
 * the host screen as its result instead of only closing (see DialogBackKeyListener).
 */
public class BottomDialogFragment extends BottomSheetDialogFragment {
    public Activity activity;
    public boolean confirmOnBack;
    public String pendingName;
    public long pendingId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    public void handlePendingItem(String name, long id) {
        if (ActivityUtils.isActivityAlive(activity)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("name", name).putExtra("id", id));
        }
        pendingName = null;
        pendingId = 0L;
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
