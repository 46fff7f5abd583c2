// Stand-in for the audio picker library's recording sheet (com.optimumbrew.audiopicker, not served).
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The recording sheet. While a recording is open, back asks before leaving (showExitPrompt);
 * once nothing is left to lose it closes directly.
 */
public class RecordWaveformController extends BottomSheetDialogFragment {
    public Activity activity;
    public boolean allowDirectDismiss = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    public static void showExitPrompt(RecordWaveformController controller) {
        if (!ActivityUtils.isActivityAlive(controller.activity) || !controller.isAdded()) {
            return;
        }
        new AlertDialog.Builder(controller.activity)
                .setMessage("Discard this recording?")
                .setPositiveButton("Discard", (dialog, which) -> {
                    controller.allowDirectDismiss = true;
                    controller.dismissAllowingStateLoss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
