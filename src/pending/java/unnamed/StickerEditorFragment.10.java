package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.core.pojo.JsonListObj;
import com.core.pojo.TextJson;
import com.image.ui.user_guide.UserGuideActivity;
import com.image.ui.view.MyCardViewNew;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import com.onestory.storymaker.R;
import com.video.ui.view.EasyFlipView;
import com.yalantis.ucrop.UCrop;
import java.util.ArrayList;
import java.util.Collections;

public class StickerEditorFragment extends BaseFragment implements View.OnClickListener, SliderListener, StickerClickListener, BackgroundEditorListener, StickerContainerListener {
    /**
     * This is static, so every instance shares the density from the last onViewCreated that ran
     * with a live activity.
     */
    public static float baseScale;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public MixedItemAdapter layerAdapter;
    public StickerView stickerView;
    public FrameLayout bottomPanel;
    public StickerView frameStickerView;
    public DragTouchHelper helper;
    public LinearLayout toolbarLayout;
    public MyCardViewNew cardView;
    public LinearLayout bottomLayout;
    public FrameLayout stickerContainer;
    public EasyFlipView flipView;
    public RecyclerView layerListView;
    public LinearLayout toolbarLayout2;
    public LinearLayoutCompat addTextButton;
    public LinearLayoutCompat textButton;
    public TextView headerLabel;
    public LinearLayoutCompat addImageButton;
    public TextView footerLabel;
    public LinearLayoutCompat alignToolLayout;
    public LinearLayoutCompat bottomTabsLayout;
    public LinearLayoutCompat backgroundButton;
    public LinearLayoutCompat backgroundImageButton;
    public LinearLayoutCompat bottomBarLayout;
    public Typeface primaryTypeface;
    public LinearLayoutCompat flipToolLayout;
    public Typeface secondaryTypeface;
    public LinearLayoutCompat extraToolLayout;
    public LinearLayoutCompat lockToolLayout;
    public ImageLoader imageLoader;
    public Activity activity;
    public JsonListObj designJson;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView backgroundImageView;
    public CustomImageView selectedImageView;
    public ImageView addTextButton2;
    public ImageView layerButton;
    public Bitmap previewBitmap;
    public ImageView alignButton;
    public ImageView backgroundView;
    public TextView hintText2;
    public ImageView backgroundImageView2;
    public ProgressDialog progressDialog2;
    public ImageView bgTransparentImage;
    public ImageView frameImage;
    public JsonListObj currentJson;
    public ImageView deleteButton;
    public ImageView closeLayerButton;
    public boolean locked = false;
    /**
     * -1 means no index is selected, and this value is passed as-is to reloadTemplate.
     */
    public int selectedIndex = -1;
    /**
     * Only the value 1 takes the delayed path in onViewCreated, and any other value shows the lock
     * tooltip instead.
     */
    public int customDesign = -1;
    public boolean contentChanged = false;
    public StickerItem2 selectedSticker = null;
    public final int textStickerType;
    public final int imageStickerType;
    public final int commonStickerType;
    public int selectedType;
    public ArrayList stickerList;
    public boolean isActivityVisible;
    public String pendingTitle;
    public boolean positionLocked;
    public String currentText;
    public Bitmap currentBitmap;
    public boolean copyEnabled;
    public int pendingCount;
    public final ArrayList undoStack;
    public final ArrayList redoStack;
    public boolean needsRefresh;
    public boolean autoSave;
    public int selectedLayerPosition;

    /**
     * Listeners and view references are dropped so the fragment keeps nothing from the destroyed
     * hierarchy. Each null check lets a repeated call, or a view that was never set, pass without
     * error.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clear references to views
        if (undoButton != null) {
            undoButton.setOnClickListener(null);
            undoButton = null;
        }
        if (redoButton != null) {
            redoButton.setOnClickListener(null);
            redoButton = null;
        }
        if (backgroundImageView != null) {
            backgroundImageView.setOnClickListener(null);
            backgroundImageView = null;
        }
        if (addTextButton2 != null) {
            addTextButton2.setOnClickListener(null);
            addTextButton2 = null;
        }
        if (layerButton != null) {
            layerButton.setOnClickListener(null);
            layerButton = null;
        }
        if (alignButton != null) {
            alignButton.setOnClickListener(null);
            alignButton = null;
        }
        if (backgroundView != null) {
            backgroundView.setOnClickListener(null);
            backgroundView = null;
        }
        if (hintText2 != null) {
            hintText2.setOnClickListener(null);
            hintText2 = null;
        }

        // Clear ImageViews
        if (backgroundImageView2 != null) {
            backgroundImageView2.setOnClickListener(null);
            backgroundImageView2 = null;
        }
        if (bgTransparentImage != null) {
            bgTransparentImage.setOnClickListener(null);
            bgTransparentImage = null;
        }
        if (frameImage != null) {
            frameImage.setOnClickListener(null);
            frameImage = null;
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(null);
            deleteButton = null;
        }
        if (closeLayerButton != null) {
            closeLayerButton.setOnClickListener(null);
            closeLayerButton = null;
        }

        // Clear StickerView instances
        if (imageStickerView != null) {
            // release is called while the reference is still held, since nothing here can reach
            // the view once it is nulled.
            imageStickerView.release();
            imageStickerView = null;
        }
        if (textStickerView != null) {
            textStickerView.release();
            textStickerView = null;
        }
        if (stickerView != null) {
            stickerView.release();
            stickerView = null;
        }

        // Clear ViewGroups and their children
        if (cardView != null) {
            cardView.removeAllViews();
            cardView = null;
        }
        if (stickerContainer != null) {
            stickerContainer.removeAllViews();
            stickerContainer = null;
        }
        if (layerListView != null) {
            // Detaching the adapter stops it from holding on to the RecyclerView.
            layerListView.setAdapter(null);
            layerListView = null;
        }

        // Clear LinearLayouts
        if (toolbarLayout2 != null) {
            toolbarLayout2.removeAllViews();
            toolbarLayout2 = null;
        }
        if (addTextButton != null) {
            addTextButton.removeAllViews();
            addTextButton = null;
        }
        if (textButton != null) {
            textButton.removeAllViews();
            textButton = null;
        }
        if (addImageButton != null) {
            addImageButton.removeAllViews();
            addImageButton = null;
        }
        if (alignToolLayout != null) {
            alignToolLayout.removeAllViews();
            alignToolLayout = null;
        }
        if (bottomTabsLayout != null) {
            bottomTabsLayout.removeAllViews();
            bottomTabsLayout = null;
        }
        if (backgroundButton != null) {
            backgroundButton.removeAllViews();
            backgroundButton = null;
        }
        if (backgroundImageButton != null) {
            backgroundImageButton.removeAllViews();
            backgroundImageButton = null;
        }
        if (bottomBarLayout != null) {
            bottomBarLayout.removeAllViews();
            bottomBarLayout = null;
        }
        if (flipToolLayout != null) {
            flipToolLayout.removeAllViews();
            flipToolLayout = null;
        }
        if (extraToolLayout != null) {
            extraToolLayout.removeAllViews();
            extraToolLayout = null;
        }
        if (lockToolLayout != null) {
            lockToolLayout.removeAllViews();
            lockToolLayout = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
        isActivityVisible = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        isActivityVisible = true;
        setHardwareLayer(true);
        updateAdVisibility();

        // The delayed run needs both pendingTitle and currentText to be non-empty. It is posted
        // 250 ms later on this thread's looper instead of running inside onResume.
        boolean needsCapture = pendingTitle != null && !pendingTitle.isEmpty() &&
                currentText != null && !currentText.isEmpty();
        if (needsCapture) {
            new Handler().postDelayed(new EditorRunnable(this, 0), 250L);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SessionManager.getInstance().getFreshAppInstall();
        ((SharedPreferences) SessionManager.getInstance().preferences).getBoolean("is_first_time", true);
        // Only a fresh-install value of 1 is revisited. It stays 1 while is_first_time is still
        // true (a missing key counts as true) and becomes 2 once it is false. Any other value is
        // left as it is.
        if (SessionManager.getInstance().getFreshAppInstall() == 1) {
            if (((SharedPreferences) SessionManager.getInstance().preferences).getBoolean("is_first_time", true)) {
                SessionManager.getInstance().setFreshAppInstall(1);
            } else {
                SessionManager.getInstance().setFreshAppInstall(2);
            }
        }

        // The user guide opens on every view creation while is_first_time is true or absent. This
        // method never changes that flag.
        if (((SharedPreferences) SessionManager.getInstance().preferences).getBoolean("is_first_time", true) &&
                AppUtils.isContextAlive(activity)) {
            startActivity(new Intent(activity, UserGuideActivity.class));
        }

        if (AppUtils.isContextAlive(activity)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            baseScale = displayMetrics.density;
        }

        if (AppUtils.isContextAlive(activity)) {
            primaryTypeface = FontLoader.getFont(activity, R.font.nunito_semi_bold);
            secondaryTypeface = FontLoader.getFont(activity, R.font.nunito_semi_bold);
        }

        // The save interstitial is preloaded only for users who are not ad-free, when
        // interstitials are enabled and an AdManager instance exists.
        if (!SessionManager.getInstance().isPurchasedAdFree() && EventDispatcher.getInstance().isInterstitialAdsEnabled()
                && AdManager.getInstance() != null) {
            AdManager.getInstance().requestNewInterstitialAd(AdPlacement.SAVE);
        }
        updateAdVisibility();

        flipView.setCurentFlipState(FlipSide.FRONT_SIDE);
        flipView.setFlipDuration(2500);
        flipView.startFlip();

        redoButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        hintText2.setOnClickListener(this);
        addTextButton2.setOnClickListener(this);
        layerButton.setOnClickListener(this);
        closeLayerButton.setOnClickListener(this);
        alignButton.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        alignToolLayout.setOnClickListener(this);
        bottomTabsLayout.setOnClickListener(this);
        bottomBarLayout.setOnClickListener(this);
        flipToolLayout.setOnClickListener(this);
        extraToolLayout.setOnClickListener(this);
        lockToolLayout.setOnClickListener(this);
        backgroundImageButton.setOnClickListener(this);
        bottomPanel.setOnClickListener(this);
        toolbarLayout.setOnClickListener(this);
        EditorCallback clickCallback = new EditorCallback(this, 5);
        view.findViewById(R.id.clickView).setOnTouchListener(new GestureTouchListener(clickCallback, 2));
        backgroundImageView.setOnTouchListener(new RatioTouchListener(this, 2));

        // The template is applied before the layer list is built, so the list below is filled from
        // the stickers it loaded.
        applyTemplate2(designJson);

        textStickerView.stickerListener = new TapCountListener(this, 0);
        imageStickerView.stickerListener = new InteractionListener(this);
        stickerView.stickerListener = new TapCountListener(this, 1);
        frameStickerView.stickerListener = new StickerActionListener(this, 2);

        try {
            // Boolean.parseBoolean is true only for "true" in any case, so any other resource
            // value hides the button. The catch also covers a missing resource.
            if (Boolean.parseBoolean(getString(R.string.is_allow_add_bg_color))) {
                backgroundButton.setVisibility(View.VISIBLE);
            } else {
                backgroundButton.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (customDesign == 1) {
            new Handler().postDelayed(new EditorRunnable(this, 7), 500L);
        } else {
            showTooltip("Click on lock icon to fix position");
        }

        // The list is rebuilt from scratch and reversed, so its first row is the last sticker
        // returned by getAllSticker.
        stickerList.clear();
        stickerList.addAll(stickerView.getAllSticker());
        Collections.reverse(stickerList);
        stickerList.size();

        layerListView.setLayoutManager(new LinearLayoutManager(activity));
        MixedItemAdapter adapter = new MixedItemAdapter(stickerList, 2);
        layerAdapter = adapter;
        adapter.layerListener = new PickerCallback(this);
        adapter.clickListener = new InteractionListener(this);
        layerListView.setAdapter(adapter);

        AdapterWrapper wrapper = new AdapterWrapper(layerAdapter);
        helper = new DragTouchHelper(wrapper);
        helper.attachToRecyclerView(layerListView);

        // This must run after stickerList is filled, or the layer button would reflect the old
        // list.
        updateLayerButton();

        if (AppUtils.isContextAlive(activity)) {
            GifResourceEncoder.getInstance().runOnBackground(activity,
                    "obColorPickerGradientColors.json",
                    new ClickHandler(17));

            GifResourceEncoder.getInstance().runOnBackground(activity,
                    "colors.json",
                    new ClickHandler(12));
        }
    }

    @Override
    public final void onTextAlignChanged(int alignRes) {
        // The content is marked changed even when no text sticker is selected. The history entry
        // below is added only when a TextSticker was actually modified.
        contentChanged = true;
        if (textStickerView != null) {
            StickerItem2 sticker = textStickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                textSticker.setTextAlign(alignRes);
                textSticker.resizeText();
                textStickerView.postInvalidate();

                // Bounds are recomputed by resizeText before this entry is recorded, so it sees
                // the new layout.
                applyUndoRedo(11, sticker);
            }
        }
    }

    @Override
    public final void onRotateTick() {
        // If editing an image (CustomImageView)
        if (selectedImageView != null) {
            // While locked, the tooltip shows once and positionLocked then suppresses repeats. In
            // the sticker branch, an unlocked tick clears positionLocked again.
            if (locked) {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
                return;
            }

            // Rotate image by -0.1 degrees
            selectedImageView.prepareTransform();
            if (selectedImageView.isAnimating) return;

            // The shared transformMatrix is reloaded from the current image matrix, so the
            // rotation adds to the existing transform instead of replacing it.
            Matrix matrix = selectedImageView.transformMatrix;
            matrix.set(selectedImageView.getImageMatrix());

            float currentAngle = selectedImageView.getCurrentAngle();
            float pivotX = selectedImageView.centerPoint.x;
            if (Math.round(currentAngle) <= 0) {
                Math.round(currentAngle);
            }

            // Each tick turns the image 0.1 degrees counter-clockwise on screen around
            // centerPoint, so ten ticks make one degree.
            matrix.postRotate(-0.1f, selectedImageView.centerPoint.x, selectedImageView.centerPoint.y);
            selectedImageView.setImageMatrix(matrix);
            selectedImageView.invalidate();

        } else {
            // If editing a sticker
            if (locked) {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
                return;
            }

            positionLocked = false;

            // The text view is used only when the selection is a TextSticker and selectedType
            // matches. The image view is used only for an OpacityDrawable with the image type.
            // Every other case, including no selection, falls through to stickerView.
            if (selectedSticker != null && selectedSticker instanceof TextSticker && selectedType == textStickerType) {
                textStickerView.rotateStep();
            } else if (selectedSticker != null && selectedSticker instanceof OpacityDrawable && selectedType == imageStickerType) {
                imageStickerView.rotateStep();
            } else {
                stickerView.rotateStep(); // Default to stickerView if not set
            }
        }
    }

    public final void loadStickerImage(String url, StickerView stickerView) {
        imageLoader.loadImage(url,
                new FontApplyCallback(this, url, stickerView, 1),
                new ErrorCallback(19),
                LoadPriority.IMMEDIATE);
    }

    /**
     * saveOperation runs directly only for ad-free users or when interstitials are disabled.
     * Otherwise this method only shows the ad, and only when the activity is alive and the
     * fragment is added. If it is not, neither the ad nor a save happens here.
     */
    public final void showInterstitialOrSave() {
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            saveOperation();
            return;
        }
        if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
            saveOperation();
            return;
        }
        if (AppUtils.isContextAlive(baseActivity) && isAdded()) {
            AdManager.getInstance().showInterstitialAd(baseActivity, this, AdPlacement.SAVE, true);
        }
    }

    public final TextSticker createTextSticker(TextJson stickerData) {
        TextSticker textSticker = new TextSticker(activity);

        // Set text with style
        switch (stickerData.getTextStyle()) {
            // Null text becomes an empty string. Style 1 is upper case, 2 is lower case, 3 is
            // title case, and any other value keeps the text as written.
            case 1:
                textSticker.text = stickerData.getText() != null ?
                        stickerData.getText().toUpperCase() : "";
                break;
            case 2:
                textSticker.text = stickerData.getText() != null ?
                        stickerData.getText().toLowerCase() : "";
                break;
            case 3:
                textSticker.text = stickerData.getText() != null ?
                        TextSticker.toTitleCase(stickerData.getText()) : "";
                break;
            default:
                textSticker.text = stickerData.getText() != null ?
                        stickerData.getText() : "";
                break;
        }

        // Set opacity and color
        try {
            // A color string that Color.parseColor rejects throws and ends this whole block. The
            // later shadow, letter spacing and line spacing steps are then skipped, while
            // alignment, underline, style, font and size below still apply.
            textSticker.setOpacity(stickerData.getOpacity() != null ? stickerData.getOpacity() : 100);

            int textColor = stickerData.getColor() != null ?
                    Color.parseColor(AppUtils.ensureHashPrefix(stickerData.getColor())) : Color.BLACK;
            textSticker.setTextColor(textColor);

            float shadowRadius = stickerData.getShadowDistance() != null ?
                    stickerData.getShadowDistance() : 0f;
            int shadowColor = stickerData.getShadowColor() != null ?
                    Color.parseColor(AppUtils.ensureHashPrefix(stickerData.getShadowColor())) : Color.BLACK;
            textSticker.setShadow(shadowRadius, shadowColor);

            float letterSpacing = stickerData.getLatter_spacing() != null ?
                    stickerData.getLatter_spacing() : 0f;
            Paint paint = textSticker.textPaint;
            // Paint letter spacing is in ems, and the template value is scaled by 0.02. For
            // example, 10 becomes 0.2 em. The unscaled value is kept on the sticker.
            paint.setLetterSpacing(letterSpacing * 0.02f);
            textSticker.letterSpacing = letterSpacing;

            float lineSpacing = stickerData.getLine_spacing() != null ?
                    stickerData.getLine_spacing() : 0f;
            textSticker.setLineSpacing(lineSpacing);

        } catch (Throwable e) {
            stickerData.getColor();
            e.printStackTrace();
        }

        // Set text alignment
        int textAlign = stickerData.getTextAlign() != null ? stickerData.getTextAlign() : 2;
        // A missing alignment defaults to 2.
        textSticker.setTextAlign(textAlign);

        // Set underline
        Paint paint = textSticker.textPaint;
        boolean underline = stickerData.getUnderline() != null ? stickerData.getUnderline() : false;
        paint.setUnderlineText(underline);
        textSticker.underline = underline;

        // Set text style
        switch (stickerData.getTextStyle()) {
            // Only styles 1 to 3 are stored, and any other value leaves the sticker's own default.
            case 1:
                textSticker.textStyle = 1;
                break;
            case 2:
                textSticker.textStyle = 2;
                break;
            case 3:
                textSticker.textStyle = 3;
                break;
        }

        // Set font
        if (stickerData.getFontName() != null && stickerData.getFontName().length() > 0) {
            // An empty font name is skipped. If loading fails, the typeface stays as it was and
            // fontName is not set.
            try {
                String fontName = stickerData.getFontName();
                textSticker.textPaint.setTypeface(AppUtils.loadTypeface(activity, stickerData.getFontName()));
                textSticker.fontName = fontName;
            } catch (Throwable e) {
                stickerData.getFontName();
                e.printStackTrace();
            }
        }
        // The template size is divided by baseScale and then turned from dip back into pixels with
        // the same density, so the two cancel. For example, with density 3 and size 60: 60 / 3 =
        // 20 dip, and 20 dip × 3 = 60 px. baseScale must already be set by onViewCreated, because
        // it is 0 until then.
        float textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                stickerData.getSize() / baseScale,
                activity.getResources().getDisplayMetrics()
        );

        stickerData.getSize();
        textSticker.textPaint.setTextSize(textSize);
        // fontSize keeps the template's raw size, not the converted pixel size.
        textSticker.fontSize = stickerData.getSize();

        // Initialize text sticker
        textSticker.resizeText();
        textSticker.getWidth();
        textSticker.getHeight();

        stickerData.getText();
        // resizeText runs before this so getWidth and getHeight reflect the text. The transparent
        // rectangle gives the sticker a drawable of exactly the text's size without drawing
        // anything visible. resizeText runs again once the drawable is set.
        ShapeDrawable dummyDrawable = new ShapeDrawable(new RectShape());
        dummyDrawable.setIntrinsicWidth(textSticker.getWidth());
        dummyDrawable.setIntrinsicHeight(textSticker.getHeight());
        dummyDrawable.getPaint().setColor(Color.TRANSPARENT);
        textSticker.setDrawable(dummyDrawable);

        textSticker.resizeText();
        textSticker.getWidth();
        textSticker.getHeight();

        stickerData.getText();
        return textSticker;
    }

    /**
     * hintText2 anchors the snackbar, so nothing shows after onDestroyView has nulled it.
     */
    public final void showMessage(String message) {
        if (hintText2 != null && AppUtils.isContextAlive(activity)) {
            AppUtils.showSnackbar(baseActivity, hintText2, message);
        }
    }

    @Override
    public final void onSliderIdle(int newProgress) {
    }

    public final UCrop applyCropOptions(UCrop crop) {
        // 1. Create and configure crop options object
        UCrop.Options options = new UCrop.Options();

        // 2. Set output image format and quality
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        // PNG is lossless, so the quality value has no effect on the output.
        options.setCompressionQuality(100);

        // 3. Configure crop UI behavior
        options.setHideBottomControls(false);
        // Free-style crop lets the user change the crop frame's aspect ratio.
        options.setFreeStyleCropEnabled(true);

        // 4. Set color scheme
        int primaryColor = ColorCompat.getColor(activity, R.color.colorAccent);
        int textColor = ColorCompat.getColor(activity, R.color.color_app_font_secondary);

        // Toolbar and status bar colors
        options.setToolbarColor(primaryColor);
        options.setStatusBarColor(primaryColor);

        // Active controls and text colors
        options.setActiveControlsWidgetColor(primaryColor);
        options.setToolbarWidgetColor(textColor);

        // 5. Apply options to crop object and return
        return crop.withOptions(options);
    }

    /**
     * bottomLayout is always made INVISIBLE, so it keeps its space. toolbarLayout is hidden with
     * GONE only for ad-free users.
     */
    public final void updateAdVisibility() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            String adUnitId = ApiConstants.bannerAdUnitId;
            if (toolbarLayout != null) toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            if (toolbarLayout != null) toolbarLayout.setVisibility(View.GONE);
        }
    }

    // Display an error dialog with a title, message, positive, and negative button text
    @Override
    public final void showErrorDialog() {
        // The dialog is shown only when the activity is alive and the fragment is added, and any
        // failure is only logged.
        try {
            AlertDialogFragment alert = DialogFactory.newInstance("Oops!", "Something went wrong.\nPlease try again !", "OK", "");
            alert.dialogListener = new InteractionListener(this);
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                AlertDialogFragment.showDialog(alert, activity);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onNudgeLeft() {
        if (selectedImageView != null) {
            if (locked) {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            } else {
                if (selectedImageView.isAnimating) return;

                Matrix matrix = selectedImageView.transformMatrix;
                matrix.set(selectedImageView.getImageMatrix());
                float multiFactor = -1.0f;

                // Each call shifts the image one pixel left on screen, added to its current
                // transform.
                matrix.postTranslate(multiFactor, 0.0f);
                selectedImageView.setImageMatrix(matrix);
                selectedImageView.invalidate();
            }
        } else {
            if (!locked) {
                positionLocked = false;
                // Check the type of sticker and call the appropriate method
                if (selectedSticker != null && selectedSticker instanceof TextSticker && selectedType == textStickerType) {
                    textStickerView.moveLeft();
                } else if (selectedSticker != null && selectedSticker instanceof OpacityDrawable && selectedType == imageStickerType) {
                    imageStickerView.moveLeft();
                } else {
                    // Default to stickerView if not set
                    stickerView.moveLeft();
                }
            } else if (!positionLocked) {
                showTooltip("Unlock your position");
                positionLocked = true;
            }
        }
    }

    public final void openAsFreeTemplate() {
        try {
            if (currentJson != null) {
                resetEditorState();
                // The template reloaded here is the result of copyJsonObj, and any exception
                // abandons the reload.
                JsonListObj obj = copyJsonObj(currentJson);
                if (obj != null) {
                    obj.setIsFree(1);
                    if (obj.getSampleImg() != null && !obj.getSampleImg().equals("")) {
                        // A sample image path that is not http, https or file gets
                        // ApiConstants.imageBaseUrl prepended, but only for templates whose
                        // offline flag is 0. For example, "a.png" becomes imageBaseUrl + "a.png".
                        // Null or empty paths are left unchanged.
                        String sampleImg = obj.getSampleImg();
                        // Relative sample image paths of online templates get the server prefix
                        obj.setSampleImg(!sampleImg.startsWith("http://") && !sampleImg.startsWith("https://")
                                && !sampleImg.startsWith("file://") && obj.getIsOffline().intValue() == 0
                                ? ApiConstants.imageBaseUrl + sampleImg : sampleImg);
                    }
                    obj.setPreviewOriginall(Boolean.FALSE);
                    reloadTemplate(selectedIndex, obj);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The layer button is enabled only when there is at least one layer. A null list counts as
     * empty.
     */
    public final void updateLayerButton() {
        if (layerButton != null) {
            if (stickerList != null && stickerList.size() > 0) {
                layerButton.setEnabled(true);
                layerButton.setImageResource(R.drawable.ic_editor_layer);
            } else {
                layerButton.setEnabled(false);
                layerButton.setImageResource(R.drawable.ic_editor_layer_disable);
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void showProgressDialog() {
        showDefaultProgressBarWithoutHide(getString(R.string.loading_ad));
    }
}
