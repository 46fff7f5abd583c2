/*
 * Posts a progress value to a CopyDialogFragment: kind 0 updates its progress dialog text and bar,
 * and any other kind sets its progressBar directly.
 */
package unnamed;

import android.app.Dialog;

public final class ProgressUpdateRunnable implements Runnable {
    public final int kind;
    public final CopyDialogFragment fragment;
    public final int progress;

    public ProgressUpdateRunnable(CopyDialogFragment copyDialogFragment, int progress, int kind) {
        this.kind = kind;
        this.fragment = copyDialogFragment;
        this.progress = progress;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CopyDialogFragment copyDialogFragment = this.fragment;
                if (ActivityUtils.isContextValid(copyDialogFragment.activity) && copyDialogFragment.isAdded()) {
                    Dialog dialog = copyDialogFragment.dialog;
                    // Values below 100 show as the stored message plus the percent, so 42 gives
                    // progressMessage followed by " 42%". A value of 100 or more only logs.
                    // Nothing is updated when the fragment is detached or the dialog is missing or
                    // hidden.
                    if (dialog == null || !dialog.isShowing()) {
                        AnimationBase.log();
                        return;
                    }
                    int progress = this.progress;
                    if (progress < 100) {
                        copyDialogFragment.dialog.setMessage(copyDialogFragment.progressMessage + " " + progress + "%");
                        copyDialogFragment.dialog.setProgress(progress);
                        return;
                    }
                    AnimationBase.log();
                    return;
                }
                return;
            default:
                // This path skips the lifecycle and dialog checks and writes the value to
                // progressBar as given.
                this.fragment.progressBar.setProgress(this.progress);
                return;
        }
    }
}
