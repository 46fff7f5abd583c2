/*
 * Marker subtype of PopupWindow.OnDismissListener that adds no methods.
 */
package unnamed;

import android.widget.PopupWindow;

public interface PopupDismissListener2 extends PopupWindow.OnDismissListener {
}
