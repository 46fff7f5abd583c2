/*
 * Callback interface for sticker editing events. Most methods report the StickerItem2 that was
 * moved, copied, removed, flipped, scaled, rotated, edited or selected. Touch, visibility, layer
 * and deselect events pass the CustomImageView instead, and mode changes pass an int.
 */
package unnamed;

import com.image.ui.view.sticker.CustomImageView;

public interface StickerListener {

    void onStickerMoved(StickerItem2 paramStickerItem2);

    void onStickerCopied(StickerItem2 paramStickerItem2);

    void onStickerRemoved(StickerItem2 paramStickerItem2);

    void onStickerFlipped(StickerItem2 paramStickerItem2);

    void onStickerModeChanged(int paramInt);

    void onStickerScaled(StickerItem2 paramStickerItem2);

    void onStickerTouched(CustomImageView paramCustomImageView);

    void onStickerRotated(StickerItem2 paramStickerItem2);

    void onStickerEdited(StickerItem2 paramStickerItem2);

    void onStickerVisibilityChanged(boolean isVisible, CustomImageView imageView);

    void onStickerLayerChanged(int layer, CustomImageView imageView);

    void onStickerSelected(StickerItem2 paramStickerItem2);

    void onStickerDeselected(CustomImageView imageView);
}
