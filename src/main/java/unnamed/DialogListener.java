package unnamed;

/** Layer-list events of one sticker: its data or its visibility changed. */
public interface DialogListener {

    void onStickerUpdated(StickerItem2 item);

    void onStickerVisibilityChanged(StickerItem2 item);
}
