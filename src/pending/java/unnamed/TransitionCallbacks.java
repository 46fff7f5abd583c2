package unnamed;

/**
 * Callbacks for each stage of a sticker item's transition; each is given the item concerned.
 */
public interface TransitionCallbacks {
    void onTransitionCancel(StickerItem stickerItem);

    void onTransitionCapture(StickerItem stickerItem);

    void onTransitionEnd(StickerItem stickerItem);

    void onTransitionFinish(StickerItem stickerItem);

    void onTransitionPause(StickerItem stickerItem);

    void onTransitionPrepare(StickerItem stickerItem);

    void onTransitionResume(StickerItem stickerItem);

    void onTransitionStart(StickerItem stickerItem);
}
