/*
 * Connects a menu to the dialog that shows it: clicks map through the presenter's adapter to menu
 * items, menu and back keys close on a tracked press and release, other keys go to shortcuts, and
 * dismissal reports the menu closed. menu and presenter are used without null checks, so both must
 * be set before dialog events arrive.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Handles key, click and dismiss events of a menu shown in a dialog.
 */
public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, MenuPresenterCallback {
    /** The presenter that supplies the dialog's items. */
    public MenuPopupHelper2 presenter;
    public MenuBuilder menu;
    public DialogHelper dialog;

    @Override
    public final boolean onSubMenuSelected(MenuBuilder subMenu) {
        return false;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Dismisses only when every menu is closing or this dialog's own menu closes; closing a
        // different submenu leaves the dialog open.
        if (allMenusAreClosing || menu == this.menu) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        final MenuBuilder menu = this.menu;
        if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_BACK) {
            return menu.performShortcut(keyCode, event, 0);
        }

        // A first press, not a repeat, starts tracking through the decor view's dispatcher state
        // so the later release can be matched to it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            final Window       win  = this.dialog.getWindow();
            if (win != null) {
                final View decor;
                if ((decor = win.getDecorView()) != null) {
                    final KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                    if (ds != null) {
                        ds.startTracking(event, this);
                        return true;
                    }
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            final Window       win  = this.dialog.getWindow();
            if (win != null) {
                final View decor;
                if ((decor = win.getDecorView()) != null) {
                    final KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                    if (ds != null && ds.isTracking(event)) {
                        menu.close(true);
                        dialog.dismiss();
                        return true;
                    }
                }
            }
        }

        // Repeats, untracked releases and a missing window or dispatcher state fall through to
        // shortcut handling.
        return menu.performShortcut(keyCode, event, 0);
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final MenuPopupHelper2 presenter = this.presenter;
        // The adapter is created on first use.
        if (presenter.adapter == null) {
            presenter.adapter = new MenuAdapter(presenter);
        }
        // which is the clicked position in the dialog's list, so it indexes the adapter's items
        // directly.
        final MenuItemHolder item = presenter.adapter.getItem(which);
        this.menu.performItemAction(item, 0);
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // Passes true so the presenter treats dismissal as closing every menu.
        presenter.onCloseMenu(this.menu, true);
    }
}
