package unnamed;

/**
 * Told when the editor's message bubble has gone: the "Unlock your position" bubble shows once
 * while positionLocked is set, so its end clears the flag and the next locked move tells it again
 * (DismissFlagResetter's kind 1, which waits outside the build for its kind 0).
 */
public final class TooltipDismissListener implements PopupDismissListener2 {
    public final StickerEditorFragment editor;
    public final int kind;

    public TooltipDismissListener(StickerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        editor.positionLocked = false;
    }
}
