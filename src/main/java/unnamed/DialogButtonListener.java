package unnamed;

import android.content.DialogInterface;

/** Told which button of a dialog was pressed (DialogInterface.BUTTON_POSITIVE, ...). */
public interface DialogButtonListener {
    void onDialogClick(DialogInterface dialog, int which);
}
