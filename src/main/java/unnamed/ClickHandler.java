package unnamed;

import android.content.DialogInterface;

/**
 * Button listener of plain information dialogs (a single "OK" button): any button closes the
 * dialog. kind tells which screen built it.
 */
public final class ClickHandler implements AdListener2 {
    public final int kind;

    public ClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
