/*
 * Touch-forwarding listener for a spinner. It names the dropdown popup as the forwarding target,
 * and on click shows the spinner's popup with its text direction and alignment unless the internal
 * popup is already showing.
 */
package unnamed;

import android.view.View;

public final class SpinnerDropdownListener extends TouchForwardingListener {
    public final DropdownSpinner spinner;

    public final SpinnerDropdownPopup listener;

    public SpinnerDropdownListener(DropdownSpinner spinner, View view, SpinnerDropdownPopup popup) {
        super(view);
        this.spinner = spinner;
        this.listener = popup;
    }

    @Override
    public final ShowablePopup getForwardingListener() {
        return this.listener;
    }

    @Override
    public final boolean performClick() {
        DropdownSpinner spinner = this.spinner;
        if (spinner.getInternalPopup().isShowing()) {
            // True is returned in both cases, marking the click as handled.
            return true;
        }
        int textDirection = spinner.getTextDirection();
        int textAlignment = spinner.getTextAlignment();
        spinner.popup.show(textDirection, textAlignment);
        return true;
    }
}
