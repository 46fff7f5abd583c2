/*
 * Declares eight callbacks, each receiving the StickerItem2 concerned, and an implementer must
 * provide all of them; nothing here fixes the order in which they are called.
 */
package unnamed;

public interface TransitionCallbacks {
    void onTransitionCancel(StickerItem2 stickerItem);

    void onTransitionCapture(StickerItem2 stickerItem);

    void onTransitionEnd(StickerItem2 stickerItem);

    void onTransitionFinish(StickerItem2 stickerItem);

    void onTransitionPause(StickerItem2 stickerItem);

    void onTransitionPrepare(StickerItem2 stickerItem);

    void onTransitionResume(StickerItem2 stickerItem);

    void onTransitionStart(StickerItem2 stickerItem);
}
