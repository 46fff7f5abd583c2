/*
 * Submenu presenter whose isAllowed check always returns true; construction passes owner and
 * callback straight to the base class.
 */
package unnamed;

public final class AlwaysAllowedSubMenuPresenter extends BaseSubMenuPresenter {
    @Override
    public final boolean isAllowed() {
        return true;
    }

    public AlwaysAllowedSubMenuPresenter(androidx.lifecycle.b owner, ResultCallback resultCallback) {
        super(owner, resultCallback);
    }
}
