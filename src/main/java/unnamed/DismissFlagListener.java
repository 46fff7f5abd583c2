/*
 * Sets the host fragment's isSaved to false each time the popup's dismiss callback fires.
 */
package unnamed;

public final class DismissFlagListener implements PopupDismissListener2 {

    public final VideoEditorFragment host;

    public DismissFlagListener(VideoEditorFragment host) {
        this.host = host;
    }

    @Override
    public final void onDismiss() {
        host.isSaved = false;
    }
}
