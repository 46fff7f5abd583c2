package unnamed;

/** Icon handler of the image sticker layer. */
public interface ImageStickerIconEvent extends StickerTouchHandler {
}
