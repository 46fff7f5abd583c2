/*
 * Callback that places one loaded image as a sticker on a photo-picker screen. Its fields hold the
 * drawable offsets and the sticker's position, size and duration. onResult wraps the delivered
 * Drawable in an OpacityDrawable built with drawableX and drawableY, then adds it to the
 * activity's primary or secondary sticker view, chosen by kind. onEvent routes by the same kind to
 * per-kind handlers.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.image.ui.obgallarylib.activity.PhotoPickerActivity;

public final class ImageDrawableTask implements DrawableCallback {
   public final float posY;
   public final float width;
   public final float height;
   public final double duration;

   public final PhotoPickerActivity activity;

   public final float drawableX;

   public final float drawableY;

   public final float posX;

   /**
    * Kinds 0, 1 and 2 target primaryStickerView. Kind 3 and every other value, negatives included,
    * target secondaryStickerView.
    */
   public final int kind;

   /**
    * Values are stored unchanged. drawableX and drawableY only feed the OpacityDrawable, while
    * posX, posY, width, height and duration go to addSticker.
    */
   public ImageDrawableTask(PhotoPickerActivity activity, float drawableX, float drawableY, float posX, float posY, float width, float height, double duration, int kind) {

      super();
      this.kind = kind;
      this.activity = activity;
      this.drawableX = drawableX;
      this.drawableY = drawableY;
      this.posX = posX;
      this.posY = posY;
      this.width = width;
      this.height = height;
      this.duration = duration;
   }

   // Per-kind event handlers; they currently do nothing.
   private final void onFirstKindEvent(Event event) {
   }

   private final void onSecondKindEvent(Event event) {
   }

   private final void onThirdKindEvent(Event event) {
   }

   private final void onFourthKindEvent(Event event) {
   }

   private final void onOtherKindEvent(Event event) {
   }

   @Override
   public final void onResult(Object result) {
      switch (kind){
         case 0:
            // result must be a Drawable. The cast sits before the try, so only building and adding
            // the sticker are guarded.
            Drawable firstDrawable = (Drawable)result;

            try {
               OpacityDrawable firstOpacityDrawable = new OpacityDrawable(firstDrawable, this.drawableX, this.drawableY);
               // Index 0 and the false flag are fixed for every kind; only the target view changes
               // between cases.
               this.activity.primaryStickerView.addSticker(firstOpacityDrawable, 0, this.posX, this.posY, this.width, this.height, this.activity.stickerOptions, this.duration, false);
            } catch (Throwable throwable) {
               // A failure is printed and swallowed, so onResult returns normally and no sticker
               // is added for this result.
               throwable.printStackTrace();
            }
            break;
         case 1:
            Drawable secondDrawable = (Drawable)result;

            try {
               OpacityDrawable secondOpacityDrawable = new OpacityDrawable(secondDrawable, this.drawableX, this.drawableY);
               this.activity.primaryStickerView.addSticker(secondOpacityDrawable, 0, this.posX, this.posY, this.width, this.height, this.activity.stickerOptions, this.duration, false);
            } catch (Throwable throwable) {
               throwable.printStackTrace();
            }
            break;
         case 2:
            Drawable drawable =  (Drawable)result;
            try {
               OpacityDrawable opacityDrawable = new OpacityDrawable(drawable, this.drawableX, this.drawableY);
               this.activity.primaryStickerView.addSticker(opacityDrawable, 0, this.posX, this.posY, this.width, this.height, this.activity.stickerOptions, this.duration, false);
            } catch (Throwable throwable) {
               throwable.printStackTrace();
            }
            break;
         case 3:
            Drawable fourthDrawable = (Drawable)result;

            try {
               OpacityDrawable fourthOpacityDrawable = new OpacityDrawable(fourthDrawable, this.drawableX, this.drawableY);
               // Same as cases 0 to 2, except that the sticker lands on secondaryStickerView.
               this.activity.secondaryStickerView.addSticker(fourthOpacityDrawable, 0, this.posX, this.posY, this.width, this.height, this.activity.stickerOptions, this.duration, false);
            } catch (Throwable throwable) {
               throwable.printStackTrace();
            }
            break;
         default:
            // Any kind outside 0 to 3 takes the same path as kind 3.
            Drawable otherDrawable = (Drawable)result;

            try {
               OpacityDrawable otherOpacityDrawable = new OpacityDrawable(otherDrawable, this.drawableX, this.drawableY);
               this.activity.secondaryStickerView.addSticker(otherOpacityDrawable, 0, this.posX, this.posY, this.width, this.height, this.activity.stickerOptions, this.duration, false);
            } catch (Throwable throwable) {
               throwable.printStackTrace();
            }
            break;
      }

   }

   @Override
   public final void onEvent(Event event) {
      // Dispatch mirrors the switch in onResult, so each kind value selects its matching handler.
      switch (kind){
         case 0:
         onFirstKindEvent(event);
         break;
         case 1:
         onSecondKindEvent(event);
         break;
         case 2:
         onThirdKindEvent(event);
         break;
         case 3:
         onFourthKindEvent(event);
         break;
         default:
         onOtherKindEvent(event);
      }
   }
}
