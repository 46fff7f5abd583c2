package unnamed;

/**
 * On dismiss, clears a flag on the target. targetType 0 needs a BottomSheetFragment; any other
 * value needs a StickerEditorFragment.
 */
public final class DismissFlagResetter implements OnDismissListener {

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
                ((BottomSheetFragment) this.target).twelveMonthPlanId = false;
                break;
            default:
                ((StickerEditorFragment) this.target).positionLocked = false;
                break;
        }
    }
}
