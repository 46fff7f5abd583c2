package unnamed;

/**
 * Told which button of a dialog was pressed (DialogInterface.BUTTON_POSITIVE and so on).
 */
public interface DialogActionListener {
    void onDialogAction(android.content.DialogInterface dialog, int which);
}
