package unnamed;

import android.content.DialogInterface;

/**
 * Receives the button that was pressed in a dialog.
 */
public interface AdListener2 {
    void onClick(DialogInterface dialog, int which);
}
