/*
 * Deferred sticker placement: it stores a layer with its index, position, size and duration, and
 * run passes them to one StickerViewVideo method chosen by kind. The first constructor fixes kind
 * at 2. The second takes kind from the caller and discards its extra float and boolean.
 */
package unnamed;

import com.video.ui.view.sticker.StickerViewVideo;

public final class StickerTask implements Runnable {

   public final StickerViewVideo video;

   /**
    * Holds either an ImageStickerTarget or a DrawableSticker, both assigned as Sticker.
    */
   public final Sticker layer;

   public final int index;

   public final float posX;

   public final float posY;

   public final float width;

   public final float height;

   public final double duration;

   public final int kind;

   public StickerTask(StickerViewVideo video,
                      ImageStickerTarget target,
                      int index,
                      float posX,
                      float posY,
                      float width,
                      float height,
                      double duration) {
      super();
      // Kind 2 has no case of its own in run, so it reaches addTargetSticker through the default
      // branch.
      this.kind = 2;

      this.video = video;
      this.layer = target;
      this.index = index;
      this.posX = posX;
      this.posY = posY;
      this.width = width;
      this.height = height;
      this.duration = duration;
   }

   public StickerTask(StickerViewVideo video,
                      DrawableSticker sticker,
                      int index,
                      float posX,
                      float posY,
                      float width,
                      float height,
                      float ignoredFloat,
                      double duration,
                      boolean ignoredFlag,
                      int kind) {
      super();
      this.kind = kind;
      this.video = video;
      this.layer = sticker;
      this.index = index;
      this.posX = posX;
      this.posY = posY;
      this.width = width;
      this.height = height;
      this.duration = duration;
   }

   @Override
   public final void run() {
      // The second constructor can pass any int, and every value other than 0 and 1 lands in the
      // default branch.
      switch (this.kind){
         case 0:
            this.video.addSticker(this.layer, this.index, this.posX, this.posY, this.width, this.height, this.duration);
            break;
         case 1:
            this.video.applySticker(this.layer, this.index, this.posX, this.posY, this.width, this.height, this.duration);
            break;
         default:
            this.video.addTargetSticker(this.layer, this.index, this.posX, this.posY, this.width, this.height, this.duration);
            break;
      }

   }
}
