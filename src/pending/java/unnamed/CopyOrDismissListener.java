/*
 * Click handler for a bottom dialog: kind 0 copies the fragment's copyText to the clipboard under
 * the label "text", and any other kind dismisses the fragment's dialog if one exists.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

public final class CopyOrDismissListener implements View.OnClickListener {

    public final BottomDialogFragment fragment;
    public final int kind;

    public CopyOrDismissListener(BottomDialogFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                fragment.clipData = ClipData.newPlainText("text", fragment.copyText);
                fragment.clipboardManager.setPrimaryClip(fragment.clipData);
                // The copy always happens; the toast needs a valid activity and an attached
                // fragment, since Fragment.getString needs an attached context.
                if (ActivityUtils.isContextValid(fragment.activity) && fragment.isAdded()) {
                    Toast.makeText(fragment.activity, fragment.getString(StringResources.obaudiopicker_msg_copied), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                Dialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
        }


    }
}
