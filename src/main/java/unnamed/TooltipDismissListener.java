package unnamed;

/**
 * Told when the editor's message bubble has gone: the action the message was about is over, so
 * the editor is no longer busy with it (as the video editor clears its flag on the same event).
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
        editor.resetBusy();
    }
}
