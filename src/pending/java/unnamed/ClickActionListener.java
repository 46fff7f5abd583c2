/*
 * Click handler for CopyDialogFragment buttons, where mode picks the action: mode 0 puts the
 * fragment's text on the clipboard as plain text labelled "text", and any other mode dismisses the
 * fragment's dialog when it exists.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final CopyDialogFragment fragment;

    public ClickActionListener(CopyDialogFragment copyDialogFragment, int i) {
        mode = i;
        fragment = copyDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CopyDialogFragment copyDialogFragment = fragment;
                copyDialogFragment.clipData = ClipData.newPlainText("text", copyDialogFragment.text);
                copyDialogFragment.clipboardManager.setPrimaryClip(copyDialogFragment.clipData);
                // The copy itself does not depend on this check; only the short confirmation toast
                // is skipped when the activity is gone or the fragment detached, since getString
                // needs an attached fragment.
                if (ActivityUtils.isAlive(copyDialogFragment.activity) && copyDialogFragment.isAdded()) {
                    Toast.makeText(copyDialogFragment.activity, copyDialogFragment.getString(StringResources.obaudiopicker_msg_copied), 0).show();
                    break;
                }
                break;
            default:
                CopyDialogFragment copyDialogFragment2 = fragment;
                Dialog dialog = copyDialogFragment2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    break;
                }
                break;
        }
    }
}
