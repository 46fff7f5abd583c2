package unnamed;

/**
 * On dismiss, clears a flag on the target. targetType 0 needs a HighLightEditorFragment; any other
 * value needs a StickerEditorFragment.
 */
public final class DismissFlagResetter implements PopupDismissListener2 {

    public final int targetType;
    public final BaseFragment2 target;

    public DismissFlagResetter(BaseFragment2 target, int targetType) {
        this.targetType = targetType;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (this.targetType) {
            case 0:
                ((HighLightEditorFragment) this.target).positionLocked = false;
                break;
            default:
                ((StickerEditorFragment) this.target).positionLocked = false;
                break;
        }
    }
}
