/*
 * Applies a loaded sticker image to its slot in the owning editor's frame sticker view. The
 * constructor's type picks the branch and the owner bitmap field that holds the prepared image.
 * Every branch follows one path: cast the result, find the child view at index id - 1, prepare a
 * bitmap at full size or scaled to that child, show the image layout, then set the
 * CustomImageView's scale, opacity and color. After a successful apply the tool panel is hidden
 * and progress dismissed. Types 0 and 7 and unknown types also pass the sticker id to
 * owner.removedIds.remove.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.core.pojo.FrameImageStickerJson;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import com.onestory.storymaker.R;

import java.util.ArrayList;

public final class StickerImageCallback implements DrawableCallback {
   /**
    * Selects the branch in onResourceReady: 0 fills patternBitmap, 1 and 2 backgroundBitmap3, 3
    * and 4 frameBitmap, 5 and 6 borderBitmap, 7 and any other value changedFrameBitmap. Types 0,
    * 1, 3, 5 and 7 expect a Bitmap result; 2, 4, 6 and any other value expect a BitmapDrawable.
    */
   public final int type;
   /**
    * Fragment whose views and bitmap fields each branch reads and overwrites, so two callbacks
    * that share an owner and a target field replace each other's stored bitmap.
    */
   public final StickerEditorFragment owner;
   /**
    * Supplies the slot id, quality flag, scale type, matrix values, opacity, recolor flag and
    * color string used by every branch.
    */
   public final FrameImageStickerJson sticker;

   @Override
   public final void onLoadFailed(Event event) {
      // Events need no handling for any callback type.
   }

   /**
    * Receives the loaded result, whose runtime type must match the branch chosen by type.
    */
   @Override
   public final void onResourceReady(Object result) {
      // The cases repeat the same view setup. They differ mainly in the field they store into,
      // whether clearView runs on the image first, whether a null bitmap stops them early, and
      // whether removedIds is updated.
      switch (this.type) {
      case 0: {
         // This cast sits before the try, so a result of another type throws ClassCastException
         // out of this callback instead of being logged.
         Bitmap bitmap = (Bitmap) result;
         StickerEditorFragment owner = this.owner;
         FrameImageStickerJson sticker = this.sticker;

         try {
            // Only type 0 checks position, size and angle. If any is null it returns before
            // touching views, so dismissProgress is not called and removedIds stays as it was.
            if (sticker.getXPos() == null || sticker.getYPos() == null || sticker.getHeight() == null || sticker.getWidth() == null || sticker.getAngle() == null) {
               return;
            }

            // Sticker ids map to child positions starting at 1: id 3 selects child index 2. An id
            // with no matching child makes getChildAt return null, the next findViewById throws,
            // and the catch logs it.
            View child = owner.frameStickerView.getChildAt(sticker.getId() - 1);
            CustomImageView customImage = (CustomImageView) child.findViewById(R.id.customImage);
            FrameLayout addImageLayout = (FrameLayout) child.findViewById(R.id.layAddImage);
            RelativeLayout emptyImageLayout = (RelativeLayout) child.findViewById(R.id.layEmptyImage);
            // With the quality flag set, the bitmap keeps its loaded size as a mutable ARGB_8888
            // copy; otherwise it is scaled to the child's current width and height.
            if (sticker.isQualitySolutionApply()) {
               owner.patternBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
               owner.patternBitmap = StickerEditorFragment.scaleBitmapToFit(bitmap, child.getWidth(), child.getHeight());
            }

            // Showing the add-image layout while hiding the empty placeholder and the owner's
            // shared frame border switches the slot to its filled state.
            child.setVisibility(View.VISIBLE);
            emptyImageLayout.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
            owner.frameBorderLayout.setVisibility(View.GONE);
            // The view records that an image is present and the sticker's image URL alongside the
            // bitmap itself.
            customImage.setImageAdded(true);
            customImage.setUrl(sticker.getStickerImage());
            customImage.setImage(owner.patternBitmap);
            // Scale type 1 fits the image inside the view, 2 crops it to fill, and 3 applies the
            // sticker's stored matrix; any other value leaves the view's current scale type in
            // place.
            int scaleType = sticker.getIsScaleType();
            if (scaleType == 1) {
               customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (scaleType == 2) {
               customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (scaleType == 3) {
               customImage.setScaleType(ImageView.ScaleType.MATRIX);
               // Matrix.setValues needs at least 9 values; a shorter or null array from getValues
               // throws, and the catch logs it, skipping the remaining steps.
               Matrix matrix = new Matrix();
               matrix.setValues(sticker.getValues());
               customImage.setImageMatrix(matrix);
            }

            // Opacity and the recolor flag are set from the sticker every time, even when no color
            // string follows.
            customImage.setOpacity(sticker.getOpacity());
            customImage.setStickerColorChange(sticker.getStickerColorChange());
            // A color is applied only when recoloring is on and the string is non-empty. The
            // string passes through ensureHashPrefix before Color.parseColor, and a value
            // parseColor rejects throws IllegalArgumentException into the catch, so hideToolPanel
            // and dismissProgress are skipped.
            if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
               customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
               int color = Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor()));
               StickerView.applyStickerColor(color, customImage);
            }

            // Reached only if every step above succeeded; any exception jumps to the catch and
            // leaves the panel and progress indicator as they were.
            owner.hideToolPanel();
            owner.dismissProgress();
         } catch (Exception e) {
            e.printStackTrace();
            // Returning here also skips the removedIds step, so a failed apply leaves that list
            // unchanged.
            return;
         }

         // Only after a successful apply is the sticker id passed to removedIds.remove. A null or
         // empty list is skipped, and any exception from remove is only logged.
         ArrayList removedIds = owner.removedIds;
         if (removedIds == null) {
            return;
         }

         try {
            if (removedIds.size() > 0) {
               removedIds.remove(sticker.getId());
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      }
      // Bitmap branch for backgroundBitmap3. Unlike type 0 it has no null field checks, calls
      // clearView on the image view before storing, and never touches removedIds.
      case 1: {
         Bitmap bitmap = (Bitmap) result;
         StickerEditorFragment owner = this.owner;
         FrameImageStickerJson sticker = this.sticker;

         try {
            View child = owner.frameStickerView.getChildAt(sticker.getId() - 1);
            FrameLayout addImageLayout = (FrameLayout) child.findViewById(R.id.layAddImage);
            RelativeLayout emptyImageLayout = (RelativeLayout) child.findViewById(R.id.layEmptyImage);
            CustomImageView customImage = (CustomImageView) child.findViewById(R.id.customImage);
            // clearView runs on the image view before the new bitmap is set here and in types 3, 5
            // and 7, but not in the drawable branches.
            owner.imageLoader.clearView(customImage);
            if (sticker.isQualitySolutionApply()) {
               owner.backgroundBitmap3 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
               owner.backgroundBitmap3 = StickerEditorFragment.scaleBitmapToFit(bitmap, child.getWidth(), child.getHeight());
            }

            child.setVisibility(View.VISIBLE);
            emptyImageLayout.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
            owner.frameBorderLayout.setVisibility(View.GONE);
            customImage.setImageAdded(true);
            customImage.setUrl(sticker.getStickerImage());
            customImage.setImage(owner.backgroundBitmap3);
            int scaleType = sticker.getIsScaleType();
            if (scaleType == 1) {
               customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (scaleType == 2) {
               customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (scaleType == 3) {
               customImage.setScaleType(ImageView.ScaleType.MATRIX);
               Matrix matrix = new Matrix();
               matrix.setValues(sticker.getValues());
               customImage.setImageMatrix(matrix);
            }

            customImage.setOpacity(sticker.getOpacity());
            customImage.setStickerColorChange(sticker.getStickerColorChange());
            if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
               customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
               int color = Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor()));
               StickerView.applyStickerColor(color, customImage);
            }

            owner.hideToolPanel();
            owner.dismissProgress();
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      }
      // Drawable branch for backgroundBitmap3. The result must be a BitmapDrawable, or the cast
      // inside the try throws and is logged.
      case 2: {
         Drawable drawable = (Drawable) result;
         StickerEditorFragment owner = this.owner;
         FrameImageStickerJson sticker = this.sticker;

         try {
            View child = owner.frameStickerView.getChildAt(sticker.getId() - 1);
            FrameLayout addImageLayout = (FrameLayout) child.findViewById(R.id.layAddImage);
            RelativeLayout emptyImageLayout = (RelativeLayout) child.findViewById(R.id.layEmptyImage);
            CustomImageView customImage = (CustomImageView) child.findViewById(R.id.customImage);
            if (sticker.isQualitySolutionApply()) {
               // Under the quality flag, the drawable branches pass the bitmap to
               // prepareBitmapForView together with the image view and child size, instead of
               // making a plain copy as the Bitmap branches do.
               owner.backgroundBitmap3 = StickerEditorFragment.prepareBitmapForView(customImage, ((BitmapDrawable) drawable).getBitmap(), child.getWidth(), child.getHeight());
            } else {
               owner.backgroundBitmap3 = StickerEditorFragment.scaleBitmapToFit(((BitmapDrawable) drawable).getBitmap(), child.getWidth(), child.getHeight());
            }

            child.setVisibility(View.VISIBLE);
            emptyImageLayout.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
            owner.frameBorderLayout.setVisibility(View.GONE);
            customImage.setImageAdded(true);
            customImage.setUrl(sticker.getStickerImage());
            customImage.setImage(owner.backgroundBitmap3);
            int scaleType = sticker.getIsScaleType();
            if (scaleType == 1) {
               customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (scaleType == 2) {
               customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (scaleType == 3) {
               customImage.setScaleType(ImageView.ScaleType.MATRIX);
               Matrix matrix = new Matrix();
               matrix.setValues(sticker.getValues());
               customImage.setImageMatrix(matrix);
            }

            customImage.setOpacity(sticker.getOpacity());
            customImage.setStickerColorChange(sticker.getStickerColorChange());
            if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
               AppUtils.ensureHashPrefix(sticker.getColor());
               customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
               int color = Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor()));
               StickerView.applyStickerColor(color, customImage);
            }

            owner.hideToolPanel();
            owner.dismissProgress();
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      }
      // Same steps as type 1, but the prepared bitmap is stored in owner.frameBitmap.
      case 3: {
         Bitmap bitmap = (Bitmap) result;
         StickerEditorFragment owner = this.owner;
         FrameImageStickerJson sticker = this.sticker;

         try {
            View child = owner.frameStickerView.getChildAt(sticker.getId() - 1);
            FrameLayout addImageLayout = (FrameLayout) child.findViewById(R.id.layAddImage);
            RelativeLayout emptyImageLayout = (RelativeLayout) child.findViewById(R.id.layEmptyImage);
            CustomImageView customImage = (CustomImageView) child.findViewById(R.id.customImage);
            owner.imageLoader.clearView(customImage);
            if (sticker.isQualitySolutionApply()) {
               owner.frameBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
               owner.frameBitmap = StickerEditorFragment.scaleBitmapToFit(bitmap, child.getWidth(), child.getHeight());
            }

            child.setVisibility(View.VISIBLE);
            emptyImageLayout.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
            owner.frameBorderLayout.setVisibility(View.GONE);
            customImage.setImageAdded(true);
            customImage.setUrl(sticker.getStickerImage());
            customImage.setImage(owner.frameBitmap);
            int scaleType = sticker.getIsScaleType();
            if (scaleType == 1) {
               customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (scaleType == 2) {
               customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (scaleType == 3) {
               customImage.setScaleType(ImageView.ScaleType.MATRIX);
               Matrix matrix = new Matrix();
               matrix.setValues(sticker.getValues());
               customImage.setImageMatrix(matrix);
            }

            customImage.setOpacity(sticker.getOpacity());
            customImage.setStickerColorChange(sticker.getStickerColorChange());
            if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
               customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
               int color = Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor()));
               StickerView.applyStickerColor(color, customImage);
            }

            owner.hideToolPanel();
            owner.dismissProgress();
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      }
      // Same steps as type 2, but the prepared bitmap is stored in owner.frameBitmap.
      case 4: {
         Drawable drawable = (Drawable) result;
         StickerEditorFragment owner = this.owner;
         FrameImageStickerJson sticker = this.sticker;

         try {
            View child = owner.frameStickerView.getChildAt(sticker.getId() - 1);
            FrameLayout addImageLayout = (FrameLayout) child.findViewById(R.id.layAddImage);
            RelativeLayout emptyImageLayout = (RelativeLayout) child.findViewById(R.id.layEmptyImage);
            CustomImageView customImage = (CustomImageView) child.findViewById(R.id.customImage);
            if (sticker.isQualitySolutionApply()) {
               owner.frameBitmap = StickerEditorFragment.prepareBitmapForView(customImage, ((BitmapDrawable) drawable).getBitmap(), child.getWidth(), child.getHeight());
            } else {
               owner.frameBitmap = StickerEditorFragment.scaleBitmapToFit(((BitmapDrawable) drawable).getBitmap(), child.getWidth(), child.getHeight());
            }

            child.setVisibility(View.VISIBLE);
            emptyImageLayout.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
            owner.frameBorderLayout.setVisibility(View.GONE);
            customImage.setImageAdded(true);
            customImage.setUrl(sticker.getStickerImage());
            customImage.setImage(owner.frameBitmap);
            int scaleType = sticker.getIsScaleType();
            if (scaleType == 1) {
               customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (scaleType == 2) {
               customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (scaleType == 3) {
               customImage.setScaleType(ImageView.ScaleType.MATRIX);
               Matrix matrix = new Matrix();
               matrix.setValues(sticker.getValues());
               customImage.setImageMatrix(matrix);
            }

            customImage.setOpacity(sticker.getOpacity());
            customImage.setStickerColorChange(sticker.getStickerColorChange());
            if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
               AppUtils.ensureHashPrefix(sticker.getColor());
               customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
               int color = Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor()));
               StickerView.applyStickerColor(color, customImage);
            }

            owner.hideToolPanel();
            owner.dismissProgress();
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      }
      // Types 5 to 7 delegate to helper methods that repeat the shared steps for borderBitmap and
      // changedFrameBitmap.
      case 5:
         applyBitmapToView(result);
         break;
      case 6:
         applyDrawableToView(result);
         break;
      case 7:
         applyBitmapAndRemove(result);
         break;
      // Any type outside 0 to 7 lands here: the result is treated as a BitmapDrawable for
      // changedFrameBitmap and, as in type 0, removedIds is updated afterwards.
      default: {
         Drawable drawable = (Drawable) result;
         StickerEditorFragment owner = this.owner;
         FrameImageStickerJson sticker = this.sticker;

         try {
            View child = owner.frameStickerView.getChildAt(sticker.getId() - 1);
            CustomImageView customImage = (CustomImageView) child.findViewById(R.id.customImage);
            FrameLayout addImageLayout = (FrameLayout) child.findViewById(R.id.layAddImage);
            RelativeLayout emptyImageLayout = (RelativeLayout) child.findViewById(R.id.layEmptyImage);
            if (sticker.isQualitySolutionApply()) {
               owner.changedFrameBitmap = StickerEditorFragment.prepareBitmapForView(customImage, ((BitmapDrawable) drawable).getBitmap(), child.getWidth(), child.getHeight());
            } else {
               owner.changedFrameBitmap = StickerEditorFragment.scaleBitmapToFit(((BitmapDrawable) drawable).getBitmap(), child.getWidth(), child.getHeight());
            }

            // A null prepared bitmap ends the callback with the views unchanged. Progress is not
            // dismissed and removedIds is left as it was.
            if (owner.changedFrameBitmap == null) {
               return;
            }

            child.setVisibility(View.VISIBLE);
            emptyImageLayout.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
            owner.frameBorderLayout.setVisibility(View.GONE);
            customImage.setImageAdded(true);
            customImage.setUrl(sticker.getStickerImage());
            customImage.setImage(owner.changedFrameBitmap);
            sticker.getIsScaleType();
            int scaleType = sticker.getIsScaleType();
            if (scaleType == 1) {
               customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (scaleType == 2) {
               customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (scaleType == 3) {
               customImage.setScaleType(ImageView.ScaleType.MATRIX);
               Matrix matrix = new Matrix();
               matrix.setValues(sticker.getValues());
               customImage.setImageMatrix(matrix);
            }

            customImage.setOpacity(sticker.getOpacity());
            customImage.setStickerColorChange(sticker.getStickerColorChange());
            if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
               AppUtils.ensureHashPrefix(sticker.getColor());
               customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
               int color = Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor()));
               StickerView.applyStickerColor(color, customImage);
            }

            owner.hideToolPanel();
            owner.dismissProgress();
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         // Reached only when the apply above finished without an exception or an early return.
         ArrayList removedIds = owner.removedIds;
         if (removedIds == null) {
            return;
         }

         try {
            if (removedIds.size() > 0) {
               removedIds.remove(sticker.getId());
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      }
      }

   }

   /**
    * Stores the owner, sticker and branch selector; the work happens later, in onResourceReady.
    */
   public StickerImageCallback(StickerEditorFragment owner, FrameImageStickerJson sticker, int type) {
      this.type = type;
      this.owner = owner;
      this.sticker = sticker;
   }

   /**
    * Type 5: clears the image view, then stores either a full-size copy or a child-sized scaled
    * bitmap in owner.borderBitmap and applies it as the other branches do.
    */
   private final void applyBitmapToView(Object result) {
      Bitmap bitmap = (Bitmap) result;
      StickerEditorFragment owner = this.owner;
      FrameImageStickerJson sticker = this.sticker;

      try {
         View child = owner.frameStickerView.getChildAt(sticker.getId() - 1);
         FrameLayout addImageLayout = (FrameLayout) child.findViewById(R.id.layAddImage);
         RelativeLayout emptyImageLayout = (RelativeLayout) child.findViewById(R.id.layEmptyImage);
         CustomImageView customImage = (CustomImageView) child.findViewById(R.id.customImage);
         sticker.isQualitySolutionApply();
         owner.imageLoader.clearView(customImage);
         if (sticker.isQualitySolutionApply()) {
            owner.borderBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
         } else {
            owner.borderBitmap = StickerEditorFragment.scaleBitmapToFit(bitmap, child.getWidth(), child.getHeight());
         }

         child.setVisibility(View.VISIBLE);
         emptyImageLayout.setVisibility(View.GONE);
         addImageLayout.setVisibility(View.VISIBLE);
         // The frame border layout belongs to the owner, so filling any slot hides it for all of
         // them.
         owner.frameBorderLayout.setVisibility(View.GONE);
         customImage.setImageAdded(true);
         customImage.setUrl(sticker.getStickerImage());
         customImage.setImage(owner.borderBitmap);
         int scaleType = sticker.getIsScaleType();
         if (scaleType == 1) {
            customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
         } else if (scaleType == 2) {
            customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
         } else if (scaleType == 3) {
            customImage.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix matrix = new Matrix();
            matrix.setValues(sticker.getValues());
            customImage.setImageMatrix(matrix);
         }

         customImage.setOpacity(sticker.getOpacity());
         customImage.setStickerColorChange(sticker.getStickerColorChange());
         if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
            AppUtils.ensureHashPrefix(sticker.getColor());
            customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
            int color = Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor()));
            StickerView.applyStickerColor(color, customImage);
         }

         owner.hideToolPanel();
         owner.dismissProgress();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Type 6: drawable counterpart of type 5. It fills owner.borderBitmap from the BitmapDrawable
    * and does not clear the image view first.
    */
   private final void applyDrawableToView(Object result) {
      Drawable drawable = (Drawable) result;
      StickerEditorFragment owner = this.owner;
      FrameImageStickerJson sticker = this.sticker;

      try {
         View child = owner.frameStickerView.getChildAt(sticker.getId() - 1);
         FrameLayout addImageLayout = (FrameLayout) child.findViewById(R.id.layAddImage);
         RelativeLayout emptyImageLayout = (RelativeLayout) child.findViewById(R.id.layEmptyImage);
         CustomImageView customImage = (CustomImageView) child.findViewById(R.id.customImage);
         if (sticker.isQualitySolutionApply()) {
            owner.borderBitmap = StickerEditorFragment.prepareBitmapForView(customImage, ((BitmapDrawable) drawable).getBitmap(), child.getWidth(), child.getHeight());
         } else {
            owner.borderBitmap = StickerEditorFragment.scaleBitmapToFit(((BitmapDrawable) drawable).getBitmap(), child.getWidth(), child.getHeight());
         }

         child.setVisibility(View.VISIBLE);
         emptyImageLayout.setVisibility(View.GONE);
         addImageLayout.setVisibility(View.VISIBLE);
         owner.frameBorderLayout.setVisibility(View.GONE);
         customImage.setImageAdded(true);
         customImage.setUrl(sticker.getStickerImage());
         customImage.setImage(owner.borderBitmap);
         sticker.getIsScaleType();
         int scaleType = sticker.getIsScaleType();
         if (scaleType == 1) {
            customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
         } else if (scaleType == 2) {
            customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
         } else if (scaleType == 3) {
            customImage.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix matrix = new Matrix();
            matrix.setValues(sticker.getValues());
            customImage.setImageMatrix(matrix);
         }

         customImage.setOpacity(sticker.getOpacity());
         customImage.setStickerColorChange(sticker.getStickerColorChange());
         if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
            AppUtils.ensureHashPrefix(sticker.getColor());
            customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
            int color = Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor()));
            StickerView.applyStickerColor(color, customImage);
         }

         owner.hideToolPanel();
         owner.dismissProgress();
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   /**
    * Type 7: bitmap counterpart of the default branch. It clears the image view, stores the bitmap
    * into changedFrameBitmap, applies it, then updates removedIds.
    */
   private final void applyBitmapAndRemove(Object resource) {
      Bitmap bitmap = (Bitmap) resource;
      StickerEditorFragment owner = this.owner;
      FrameImageStickerJson sticker = this.sticker;

      try {
         View child = owner.frameStickerView.getChildAt(sticker.getId() - 1);
         CustomImageView customImage = (CustomImageView) child.findViewById(R.id.customImage);
         FrameLayout addImageLayout = (FrameLayout) child.findViewById(R.id.layAddImage);
         RelativeLayout emptyImageLayout = (RelativeLayout) child.findViewById(R.id.layEmptyImage);
         owner.imageLoader.clearView(customImage);
         if (sticker.isQualitySolutionApply()) {
            owner.changedFrameBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
         } else {
            owner.changedFrameBitmap = StickerEditorFragment.scaleBitmapToFit(bitmap, child.getWidth(), child.getHeight());
         }

         // Stops early when no bitmap was produced, leaving removedIds unchanged and progress not
         // dismissed.
         if (owner.changedFrameBitmap == null) {
            return;
         }

         child.setVisibility(View.VISIBLE);
         emptyImageLayout.setVisibility(View.GONE);
         addImageLayout.setVisibility(View.VISIBLE);
         owner.frameBorderLayout.setVisibility(View.GONE);
         customImage.setImageAdded(true);
         customImage.setUrl(sticker.getStickerImage());
         customImage.setImage(owner.changedFrameBitmap);
         int scaleType = sticker.getIsScaleType();
         if (scaleType == 1) {
            customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
         } else if (scaleType == 2) {
            customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
         } else if (scaleType == 3) {
            customImage.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix matrix = new Matrix();
            matrix.setValues(sticker.getValues());
            customImage.setImageMatrix(matrix);
         }

         customImage.setOpacity(sticker.getOpacity());
         customImage.setStickerColorChange(sticker.getStickerColorChange());
         if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
            AppUtils.ensureHashPrefix(sticker.getColor());
            customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor())));
            int color = Color.parseColor(AppUtils.ensureHashPrefix(sticker.getColor()));
            StickerView.applyStickerColor(color, customImage);
         }

         owner.hideToolPanel();
         owner.dismissProgress();
      } catch (Exception e) {
         e.printStackTrace();
         // The early return keeps a failed apply from reaching the removedIds update.
         return;
      }

      ArrayList removedIds = owner.removedIds;
      if (removedIds == null) {
         return;
      }

      // Any failure of the removal is only logged, so this helper never throws from this step.
      try {
         if (removedIds.size() > 0) {
            removedIds.remove(sticker.getId());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
