/*
 * Glide resource callback whose kind decides what target, payload and resource must be and what
 * work is done. Kinds 0 and 1 mark an ad item's asset as cached and queue a ResolverRunnable on
 * the AsyncTask executor. Every other kind handles a HighLightEditorFragment background: it shows
 * the bitmap and keeps a mutable copy. It then builds a blurred and filtered processedBitmap from
 * the static settings in AppLogger, applies the blend tint and scale type, and, when the
 * background is enabled, writes those settings into the cover JSON and saves it.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.core.pojo.BackgroundJson;
import com.story_highlight.ui.scalableimageview.ScalableImageView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

import java.io.Serializable;
import java.util.Objects;

/**
 * Callback that acts on "kind": 0 and 1 flag an AppInfo's banner or logo as cached and hand it to
 * the loader. Any other value applies a loaded Bitmap as a HighLightEditorFragment background. The
 * types of target, payload and resource all depend on kind.
 */
public final class ImageLoadCallback3 extends Target {
    public final int kind;
    /**
     * A target of the wrong type throws ClassCastException in onResourceReady; for kinds 0 and 1
     * that cast sits inside the try and is caught, for other kinds it is not.
     */
    public final Object target;
    /**
     * AppInfo for kinds 0 and 1; that cast happens before the try, so a wrong payload type there
     * is not caught.
     */
    public final Serializable payload;

    public ImageLoadCallback3(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap;
        HighLightEditorFragment fragment;
        switch (kind) {
            case 0:
                Drawable drawable = (Drawable) resource;
                AppInfo adItem = (AppInfo) this.payload;
                AppInitializer.ensureInitialized();
                // Any Throwable from flagging the item or starting the task is printed and
                // swallowed, so it does not propagate out of the callback.
                try {
                    adItem.setIsBannerCache(1);
                    AdvertiseSyncManager manager = (AdvertiseSyncManager) this.target;
                    AdFactory loader = manager.thumbnailLoader;

                    // With no thumbnailLoader the cache flag is still set, but no ResolverRunnable
                    // is queued.
                    if (loader != null) {
                        AsyncTask.execute(new ResolverRunnable(loader, adItem, 0));
                    }
                } catch (Throwable thr) {
                    thr.printStackTrace();
                }
                return;
            case 1:
                Drawable drawable2 = (Drawable) resource;
                AppInfo adItem2 = (AppInfo) this.payload;
                AppInitializer.ensureInitialized();
                try {
                    adItem2.setIsLogoCache(1);
                    AdvertiseSyncManager manager2 = (AdvertiseSyncManager) this.target;
                    AdFactory loader2 = manager2.thumbnailLoader;

                    if (loader2 != null) {
                        AsyncTask.execute(new ResolverRunnable(loader2, adItem2, 1));
                    }
                } catch (Throwable thr2) {
                    thr2.printStackTrace();
                }
                return;
            default:
                // In this branch resource must be a Bitmap and target a HighLightEditorFragment.
                // payload is read as a String path only when backgroundEnabled is set.
                bitmap = (Bitmap) resource;
                // A recycled bitmap is neither shown nor copied, leaving originalBitmap at its
                // previous value.
                boolean isRecycled = bitmap.isRecycled();
                fragment = (HighLightEditorFragment) this.target;
                if (!isRecycled) {
                    // backgroundView is null-checked on every use, so with no view only the
                    // bitmaps and the JSON are updated.
                    android.widget.ImageView backgroundView = fragment.backgroundView;
                    if (backgroundView != null) {
                        backgroundView.setImageBitmap(bitmap);
                    }
                    android.widget.ImageView backgroundView2 = fragment.backgroundView;
                    if (backgroundView2 != null) {
                        Bitmap.Config config = bitmap.getConfig();
                        // Bitmap.copy returns null when it cannot make the copy, and the null
                        // checks below then skip all blur and filter processing.
                        fragment.originalBitmap = bitmap.copy(config, true);
                    }
                }

                // GPUImage is created once, lazily, and only while the activity is alive; without
                // it no blur, filter or processedBitmap update happens, but tint, scale and saving
                // below still run.
                if (fragment.clipDataBuilder == null
                        && AppUtils.isContextAlive(fragment.activity)) {
                    fragment.clipDataBuilder = new GPUImage(fragment.activity);
                }
                if (fragment.clipDataBuilder != null) {
                    Bitmap bitmap2 = fragment.originalBitmap;

                    if (bitmap2 != null && !bitmap2.isRecycled()) {
                        // Blur size is backgroundBlur / 100, e.g. 25 gives a Gaussian blur size of
                        // 0.25f; a value of 0 shows originalBitmap unblurred.
                        int blurFactor = AppLogger.backgroundBlur;

                        if (blurFactor != 0) {
                            GPUImageGaussianBlurFilter blurFilter2 = new GPUImageGaussianBlurFilter(blurFactor * 0.01f);
                            fragment.clipDataBuilder.setFilter(blurFilter2);
                            android.widget.ImageView backgroundView3 = fragment.backgroundView;
                            if (backgroundView3 != null) {
                                GPUImage clipDataBuilder = fragment.clipDataBuilder;
                                Bitmap bitmap4 = fragment.originalBitmap;

                                // This first pass puts the blurred image on screen at once, before
                                // processedBitmap is computed below.
                                Bitmap applyTo = clipDataBuilder.getBitmapWithFilterApplied(bitmap4);
                                backgroundView3.setImageBitmap(applyTo);
                            }
                        } else {
                            android.widget.ImageView backgroundView4 = fragment.backgroundView;
                            if (backgroundView4 != null) {
                                backgroundView4.setImageBitmap(fragment.originalBitmap);
                            }
                        }
                    }
                }

                // The second pass runs the blur again and stores the result in processedBitmap,
                // which is the input for the named filter below.
                if (fragment.clipDataBuilder != null) {
                    Bitmap bitmap5 = fragment.originalBitmap;

                    if (bitmap5 != null && !bitmap5.isRecycled()) {
                        int blurFactor2 = AppLogger.backgroundBlur;
                        // Zero or negative blur leaves processedBitmap as the same object as
                        // originalBitmap, not a copy.
                        if (blurFactor2 <= 0) {
                            fragment.processedBitmap = fragment.originalBitmap;
                        } else {
                            GPUImageGaussianBlurFilter blurFilter3 = new GPUImageGaussianBlurFilter(blurFactor2 * 0.01f);
                            fragment.clipDataBuilder.setFilter(blurFilter3);
                            GPUImage clipDataBuilder2 = fragment.clipDataBuilder;
                            Bitmap bitmap6 = fragment.originalBitmap;

                            fragment.processedBitmap = clipDataBuilder2.getBitmapWithFilterApplied(bitmap6);
                        }

                        // With no filter name, processedBitmap is shown directly; otherwise the
                        // filter chosen by backgroundFilterIndex is run over it.
                        String filterName = AppLogger.backgroundFilterName;
                        if (filterName == null || filterName.isEmpty()) {
                            android.widget.ImageView backgroundView5 = fragment.backgroundView;
                            if (backgroundView5 != null) {
                                Bitmap bitmap7 = fragment.processedBitmap;

                                if (bitmap7 != null && !bitmap7.isRecycled()) {
                                    backgroundView5.setImageBitmap(fragment.processedBitmap);
                                }
                            }
                        } else {
                            int filterId = AppLogger.backgroundFilterIndex;
                            // getBitmapWithFilterApplied uses whatever filter clipDataBuilder
                            // holds when it is called, so any filter set by applyFilterParam here
                            // takes effect.
                            fragment.applyFilterParam(filterId);

                            if (fragment.clipDataBuilder != null) {
                                Bitmap bitmap8 = fragment.processedBitmap;

                                if (bitmap8 != null && !bitmap8.isRecycled()) {
                                    Bitmap loadedBitmap = fragment.processedBitmap;

                                    Objects.toString(loadedBitmap);
                                    // This branch sets no image on backgroundView itself; the
                                    // filtered result goes only through setProcessedBitmap.
                                    fragment.setProcessedBitmap(fragment.clipDataBuilder.getBitmapWithFilterApplied(loadedBitmap));
                                }
                            }
                        }
                    }
                }
                // The tint step runs whether or not GPUImage exists, combining the blend color
                // with backgroundOpacity through blendColor.
                String blendMode = AppLogger.backgroundBlendName;
                if (blendMode != null && !blendMode.isEmpty()) {
                    android.widget.ImageView backgroundView6 = fragment.backgroundView;
                    if (backgroundView6 != null) {
                        // Color.parseColor throws IllegalArgumentException unless
                        // backgroundBlendName is a valid color string such as #RRGGBB.
                        int blendColorValue = Color.parseColor(AppLogger.backgroundBlendName);
                        int transparency = AppLogger.backgroundOpacity;

                        int filterColor = HighLightEditorFragment.blendColor(blendColorValue, transparency);
                        backgroundView6.setColorFilter(filterColor);
                    }
                } else {
                    android.widget.ImageView backgroundView7 = fragment.backgroundView;
                    if (backgroundView7 != null) {
                        // A zero color filter is a fully transparent tint, which replaces any
                        // earlier blend tint with one that leaves the image unchanged.
                        backgroundView7.setColorFilter(0);
                    }
                }
                int imageScale2 = AppLogger.backgroundImageScale;
                ScalableImageView scalableImageView2 = fragment.backgroundView;
                if (scalableImageView2 != null) {
                    // Values 2 to 10 select a ScalableType crop anchor; 1 and every other value,
                    // including 0, use the plain ImageView CENTER_CROP with adjusted view bounds.
                    // Each case calls requestLayout so the new scaling is laid out.
                    switch (imageScale2) {
                        case 1:
                            scalableImageView2.setAdjustViewBounds(true);
                            fragment.backgroundView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                            fragment.backgroundView.requestLayout();
                            break;
                        case 2:
                            scalableImageView2.setScalableType(ScalableType.CENTER_CROP);
                            fragment.backgroundView.requestLayout();
                            break;
                        case 3:
                            scalableImageView2.setScalableType(ScalableType.CENTER_TOP_CROP);
                            fragment.backgroundView.requestLayout();
                            break;
                        case 4:
                            scalableImageView2.setScalableType(ScalableType.CENTER_BOTTOM_CROP);
                            fragment.backgroundView.requestLayout();
                            break;
                        case 5:
                            scalableImageView2.setScalableType(ScalableType.LEFT_CENTER_CROP);
                            fragment.backgroundView.requestLayout();
                            break;
                        case 6:
                            scalableImageView2.setScalableType(ScalableType.RIGHT_CENTER_CROP);
                            fragment.backgroundView.requestLayout();
                            break;
                        case 7:
                            scalableImageView2.setScalableType(ScalableType.LEFT_TOP_CROP);
                            fragment.backgroundView.requestLayout();
                            break;
                        case 8:
                            scalableImageView2.setScalableType(ScalableType.RIGHT_TOP_CROP);
                            fragment.backgroundView.requestLayout();
                            break;
                        case 9:
                            scalableImageView2.setScalableType(ScalableType.LEFT_BOTTOM_CROP);
                            fragment.backgroundView.requestLayout();
                            break;
                        case 10:
                            scalableImageView2.setScalableType(ScalableType.RIGHT_BOTTOM_CROP);
                            fragment.backgroundView.requestLayout();
                            break;
                        default:
                            scalableImageView2.setAdjustViewBounds(true);
                            fragment.backgroundView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                            fragment.backgroundView.requestLayout();
                            break;
                    }
                }

                // Color and texture are set to empty strings and the gradient to null, so the JSON
                // describes only the image background with its current settings.
                if (fragment.backgroundEnabled) {
                    BackgroundJson backgroundJson = fragment.coverJson.getBackgroundJson();
                    // This cast needs payload to be a String; any other Serializable throws
                    // ClassCastException here.
                    String path = (String) this.payload;
                    backgroundJson.setBackgroundImage(path);
                    fragment.coverJson.getBackgroundJson().setBackgroundColor("");
                    fragment.coverJson.getBackgroundJson().setBackgroundBlur(AppLogger.backgroundBlur);
                    fragment.coverJson.getBackgroundJson().setBackgroundFilterName(AppLogger.backgroundFilterName);
                    // backgroundOpacity is stored both as the filter intensity and as the blend
                    // opacity.
                    fragment.coverJson.getBackgroundJson().setBackgroundFilterIntensity(AppLogger.backgroundOpacity);
                    fragment.coverJson.getBackgroundJson().setBackgroundBlendName(AppLogger.backgroundBlendName);
                    fragment.coverJson.getBackgroundJson().setBackgroundBlendOpacity(AppLogger.backgroundOpacity);
                    fragment.coverJson.getBackgroundJson().setBackgroundImageScale(AppLogger.backgroundImageScale);
                    fragment.coverJson.getBackgroundJson().setBackgroundTexture("");
                    fragment.coverJson.getBackgroundJson().setBackgroundTextureType(AppLogger.backgroundTextureType);
                    fragment.coverJson.getBackgroundJson().setObGradientColor(null);

                    fragment.notifyStickerAction(12, null);
                    path.contains("U_Crop_Image_");
                    // saveBackground is passed the background JSON after every field above has
                    // been updated.
                    fragment.saveBackground(null, null, false, fragment.coverJson.getBackgroundJson());
                }
                return;
        }
    }
}
