package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.StoryMakerApplication;
import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import com.image.ui.view.MyCardViewNew;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import com.onestory.storymaker.R;
import com.video.ui.view.EasyFlipView;

import java.io.File;
import java.util.ArrayList;

public class StickerEditorFragment extends BaseFragment2 implements View.OnClickListener, StickerActionListener, BackgroundEditorListener, EditListener, CropListener {

    public FrameLayout bottomPanel, progressLayout, stickerContainer;
    public LinearLayout bottomLayout, toolbarLayout2, toolbarLayout;
    public RecyclerView layerListView;
    public ImageView closeLayerButton;

    public StickerView stickerView, imageStickerView, textStickerView, frameStickerView;
    public MyCardViewNew cardView;

    public JsonListObj designJson, currentJson;
    public int customDesign = -1;
    public Bitmap assetBitmap, backgroundBitmap3;
    public BusinessCardRepository editorHelper;

    public Bitmap patternBitmap;
    public int selectedIndex = -1;
    public boolean fromMyDesign;

    public boolean freshCard = false;
    public AppPrefs blendModePanel;

    public static float baseScale;
    public boolean contentChanged = false;

    public Typeface secondaryTypeface;
    public StickerItem2 selectedSticker = null;
    public CustomImageView selectedImageView;
    public boolean needsRefresh;

    public ImageView backgroundView, backgroundImageView, backgroundImageView2, bgTransparentImage, frameImage, alignButton, redoButton, undoButton, deleteButton, layerButton, addTextButton2, backgroundImage;
    public LinearLayoutCompat alignToolLayout, flipToolLayout, bottomTabsLayout, bottomBarLayout, textArtButton, lockToolLayout, textButton, backgroundButton, backgroundImageButton, addTextButton, addImageButton;
    public LinearLayout actionLayout;
    public boolean hasUnsavedChanges, copyEnabled;

    public int stickerIdCounter, addMode = 1, imageSourceBackup = 1, imageWidth, logoStickerType;
    public CacheDirectory fileHelper;
    public ImageLoaderHelper imageLoader;
    public boolean isBlendEnabled, locked = false;
    public TextView hintText2, titleText2;

    public ArrayList undoStack, redoStack2;
    public boolean isHistoryEnabled;
    public int actionMode = 1;
    public int orientation = ApiConstants.ORIENTATION_PORTRAIT;
    public int pendingCount;
    public EasyFlipView flipView;
    public ProgressDialog progressDialog2;
    public Bitmap previewBitmap;
    public Activity activity;
    public String copyImagesPath;

    public final PickerCallback dialogListener;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // These helpers are built from the activity field, which must already be set when onCreate
        // runs.
        fileHelper = new CacheDirectory(activity);
        imageLoader = new ImageLoaderHelper(activity);
        editorHelper = new BusinessCardRepository(activity);
        blendModePanel = new AppPrefs(activity);
        activity.getApplicationContext().getAssets();
        getLoadingHelper();
        getGson();
        copyImagesPath = fileHelper.getRootPath() + "/copy_images";
        getGson();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, so only an explicit -1 skips the
            // repository lookup.
            selectedIndex = arguments.getInt("re_edit_id");
            JsonListObj jsonObj;
            if (editorHelper != null) {
                if (selectedIndex != -1) {
                    // A stored design found by id wins over the serialized one; the serialized
                    // "json_obj" is the fallback when the lookup returns null.
                    jsonObj = editorHelper.findById(selectedIndex);
                    if (jsonObj == null) {
                        jsonObj = (JsonListObj) arguments.getSerializable("json_obj");
                    }
                } else {
                    jsonObj = (JsonListObj) arguments.getSerializable("json_obj");
                }
            } else {
                jsonObj = (JsonListObj) arguments.getSerializable("json_obj");
            }
            designJson = jsonObj;
            if (designJson != null) designJson.setShowLastEditDialog(true);
            // Both fields start out pointing at the same object, so the flag set above is visible
            // through either.
            currentJson = designJson;
            customDesign = arguments.getInt("is_custom_design");
            freshCard = arguments.getBoolean("is_fresh_card");
            fromMyDesign = arguments.getBoolean("is_come_from_my_design", false);
            if (selectedIndex != -1) {
                boolean isFreshCard = freshCard;
            }
            if (designJson != null) {
                int newOrientation = 0;
                // Square or taller designs count as portrait; for example 1080 by 1920 gives -840
                // and 1080 by 1080 gives 0.
                if (designJson.getWidth() - designJson.getHeight() <= 0f) {
                    newOrientation = ApiConstants.ORIENTATION_PORTRAIT;
                } else {
                    String landscape = ApiConstants.LANDSCAPE;
                }
                orientation = newOrientation;
            }
            if (designJson != null) {
                designJson.toString();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is not attached here; the fragment host adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_editor_new, viewGroup, false);
        cardView = inflate.findViewById(R.id.layoutFHostFront);
        stickerView = inflate.findViewById(R.id.logoContainer);
        imageStickerView = inflate.findViewById(R.id.stickerContainer);
        textStickerView = inflate.findViewById(R.id.textContainer);
        frameStickerView = inflate.findViewById(R.id.frameStickerContainer);
        backgroundImageView2 = inflate.findViewById(R.id.bgImageView);
        bgTransparentImage = inflate.findViewById(R.id.bgTransparentView);
        frameImage = inflate.findViewById(R.id.frameImageView);
        hintText2 = inflate.findViewById(R.id.btnSave);

        addTextButton2 = inflate.findViewById(R.id.btnLock);
        layerButton = inflate.findViewById(R.id.btnLayer);
        alignButton = inflate.findViewById(R.id.btnUndo);
        backgroundView = inflate.findViewById(R.id.btnRedo);
        backgroundImageView = inflate.findViewById(R.id.btnShowSample);
        redoButton = inflate.findViewById(R.id.btnCopy);
        undoButton = inflate.findViewById(R.id.btnClose);
        deleteButton = inflate.findViewById(R.id.imgSample);
        stickerContainer = inflate.findViewById(R.id.layoutTextFragment);
        // The text editing container stays hidden until a text tool opens it.
        stickerContainer.setVisibility(View.GONE);
        addTextButton = inflate.findViewById(R.id.btnAddText);
        addImageButton = inflate.findViewById(R.id.btnAddImage);
        textButton = inflate.findViewById(R.id.btnText);
        bottomTabsLayout = inflate.findViewById(R.id.btnSticker);
        bottomBarLayout = inflate.findViewById(R.id.btnGraphics);
        flipToolLayout = inflate.findViewById(R.id.btnShapes);
        textArtButton = inflate.findViewById(R.id.btnTextArt);
        lockToolLayout = inflate.findViewById(R.id.btnMyArt);
        backgroundButton = inflate.findViewById(R.id.btnBackground);
        backgroundImageButton = inflate.findViewById(R.id.btnBackgroundImage);
        alignToolLayout = inflate.findViewById(R.id.btnCamera);
        layerListView = inflate.findViewById(R.id.layerListView);
        closeLayerButton = inflate.findViewById(R.id.btnCloseLayer);
        toolbarLayout2 = inflate.findViewById(R.id.layLayers);
        progressLayout = inflate.findViewById(R.id.layFrameStickerBorder);
        backgroundImage = inflate.findViewById(R.id.btnFrameClose);
        bottomPanel = inflate.findViewById(R.id.frameTakeScreenshot);
        bottomLayout = inflate.findViewById(R.id.llWatermarkSS);
        toolbarLayout = inflate.findViewById(R.id.btnWaterMark);
        flipView = inflate.findViewById(R.id.flipView);
        // Layer types are image 2, text 1, logo 3 and frame 4; the copy handler tests for type 2
        // to tell image stickers from logo stickers.
        imageStickerView.setStickerType(2);
        textStickerView.setStickerType(1);
        stickerView.setStickerType(3);
        frameStickerView.setStickerType(4);

        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Editor state is cleaned up before other resources are released.
        cleanUp();
        releaseResources();
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddImage:
                // Before another tool opens, a selected frame image is released and the frame
                // stickers at imageWidth are redrawn; nothing happens when imageWidth is -1.
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                // Saving sets actionMode to 1 before the same permission request, so this value
                // separates adding an image from saving.
                actionMode = 2;
                addMode = 1;
                requestStoragePermissions();
                break;
            case R.id.btnAddText:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                showIpTextDialog("", false);
                break;
            case R.id.btnBackground:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                showFragment(5, null);
                break;
            case R.id.btnBackgroundImage:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                showFragment(7, null);
                break;
            case R.id.btnCamera:
                showFragment(2, null);
                break;
            case R.id.btnClose:
                onBackPressed();
                break;
            case R.id.btnCloseLayer: {
                // This button only closes the layer panel; when the panel is already closed it
                // does nothing.
                if (isHistoryEnabled) {
                    animatePanel(!isHistoryEnabled);
                }
            }
            break;
            case R.id.btnCopy: {
                if (!copyEnabled) {
                    break;
                }
                // Offset the copy so it does not cover the original
                float plusMinus = baseScale * 10.0F;
                // Nothing is copied unless the selected sticker exists and is visible.
                if (selectedSticker == null || !selectedSticker.isVisible) {
                    break;
                }
                contentChanged = true;
                // A current text sticker is copied in preference to anything else, whatever
                // selectedSticker holds.
                if (textStickerView != null && textStickerView.getCurrentSticker() != null && textStickerView.getCurrentSticker() instanceof TextSticker) {
                    // The counter is advanced before each add, so every copy gets a new id.
                    stickerIdCounter++;
                    TextJson textJson = ((TextSticker) textStickerView.getCurrentSticker()).getTextJson();
                    TextSticker textUtil = createTextSticker(textJson);
                    Matrix matrix = new Matrix();
                    // Starting from the saved matrix keeps the copy's scale and rotation; only the
                    // translation changes.
                    matrix.setValues(textJson.getValues());
                    // With baseScale 2.0 the copy lands 20 units right and 20 units down from the
                    // original.
                    matrix.postTranslate(plusMinus, plusMinus);
                    textUtil.setMatrix(matrix);
                    textStickerView.addTextSticker(textUtil, stickerIdCounter);
                } else if (selectedSticker instanceof OpacityDrawable) {
                    // Only type 2 stickers come from the image layer; otherwise the current logo
                    // sticker is copied.
                    if (imageStickerView != null && imageStickerView.getCurrentSticker() != null && imageStickerView.getCurrentSticker().stickerType == 2) {
                        ImageStickerJson imageStickerJson = imageStickerView.getImageStickerJson(imageStickerView.getCurrentSticker());
                        // Any failure while building a copy is logged and the click ends without
                        // adding anything further.
                        try {
                            if (imageStickerJson.getDrawable() != null) {
                                OpacityDrawable opacityDrawable = new OpacityDrawable(imageStickerJson.getDrawable(), imageStickerJson.getWidth(), imageStickerJson.getHeight());
                                stickerIdCounter++;
                                opacityDrawable.stickerImage = imageStickerJson.getImageStickerImage();
                                opacityDrawable.setOpacity(imageStickerJson.getOpacity());
                                // Design width, height and baseScale are passed so the layer can
                                // place the copy in design coordinates.
                                imageStickerView.addSticker(opacityDrawable, stickerIdCounter, imageStickerJson.getXPos() + plusMinus, imageStickerJson.getYPos() + plusMinus, designJson.getWidth(), designJson.getHeight(), baseScale, imageStickerJson.getAngle(), false);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else if (stickerView != null && stickerView.getCurrentSticker() != null) {
                        StickerJson stickerJson = stickerView.getStickerJson(stickerView.getCurrentSticker());
                        try {
                            if (stickerJson.getDrawable() != null) {
                                OpacityDrawable opacityDrawable2 = new OpacityDrawable(stickerJson.getDrawable(), stickerJson.getWidth(), stickerJson.getHeight());
                                stickerIdCounter++;
                                opacityDrawable2.stickerImage = stickerJson.getStickerImage();
                                opacityDrawable2.setOpacity(stickerJson.getOpacity());
                                // Logo copies also carry colour change, visibility and lock; image
                                // copies carry only the image and opacity.
                                opacityDrawable2.colorChange = stickerJson.getStickerColorChange();
                                opacityDrawable2.isVisible = stickerJson.getStickerVisible();
                                opacityDrawable2.isLocked = stickerJson.getStickerLock();
                                stickerView.addSticker(opacityDrawable2, stickerIdCounter, stickerJson.getXPos() + plusMinus, stickerJson.getYPos() + plusMinus, designJson.getWidth(), designJson.getHeight(), baseScale, stickerJson.getAngle(), false);
                                // The colour is applied only when the string is non-empty; a
                                // string Color.parseColor cannot read throws and lands in the
                                // catch below.
                                if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                    stickerView.setStickerColor(Color.parseColor(stickerJson.getColor()), opacityDrawable2);
                                }
                            }
                        } catch (Throwable e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                break;
            }
            case R.id.btnGraphics:
                // Unlike the other tools, these buttons drop the selected image without redrawing
                // the frame stickers.
                if (selectedImageView != null) {
                    selectedImageView = null;
                }
                imageSourceBackup = 2;
                // Graphics, shapes and text art all open screen 4, told apart only by
                // logoStickerType 1, 2 and 3.
                logoStickerType = 1;
                showFragment(4, null);
                break;
            case R.id.btnLayer:
                animatePanel(!isHistoryEnabled);
                break;
            case R.id.btnLock: {
                // The lock covers the text, image and logo layers; the frame layer is left as it
                // is.
                locked = !locked;
                textStickerView.setLocked(locked);
                imageStickerView.setLocked(locked);
                stickerView.setLocked(locked);
                addTextButton2.setImageResource(locked ? R.drawable.ic_editor_lock : R.drawable.ic_editor_unlock);
                if (stickerView != null) {
                    // Each logo sticker's own flag is updated so the layer list shows the same
                    // lock state.
                    for (StickerItem2 updateLockState : stickerView.getAllSticker()) {
                        updateLockState.isLocked = locked;
                    }
                }
                refreshStickerList();
                // Locking redraws the frame stickers, while unlocking shows the frame sticker at
                // imageWidth again.
                if (locked) {
                    if (imageWidth != -1) {
                        refreshFrameStickers(imageWidth);
                    }
                } else if (imageWidth != -1) {
                    showFrameStickerAt(imageWidth);
                }
                break;
            }
            case R.id.btnMyArt:
                if (selectedImageView != null) {
                    selectedImageView = null;
                }
                imageSourceBackup = 2;
                showFragment(8, null);
                break;
            case R.id.btnRedo:
                // Undo and redo replace the current selection, so copying is disabled and its
                // button greyed until something is selected again.
                if (redoButton != null) {
                    copyEnabled = false;
                    redoButton.setImageResource(R.drawable.ic_editor_copy_disable);
                }
                try {
                    if (redoStack2 != null && redoStack2.size() > 0) {
                        contentChanged = false;
                        // The newest redo entry is applied first, then pushed onto the undo stack,
                        // and only then removed from the redo stack.
                        applyChangedJson((JsonListObj) redoStack2.get(redoStack2.size() - 1));
                        undoStack.add((JsonListObj) redoStack2.get(redoStack2.size() - 1));
                        redoStack2.remove(redoStack2.get(redoStack2.size() - 1));
                        updateUndoRedoButtons();
                        redoStack2.size();
                        break;
                    }
                    break;
                } catch (Throwable e) {
                    e.printStackTrace();
                    break;
                }
            case R.id.btnSave:
                if (!SessionManager.getInstance().isPurchasedAdFree()) {
                    // Users without the ad-free purchase get a freshly emptied temporary watermark
                    // directory on every save.
                    String absolutePath = getLoadingHelper().getRootPath() + File.separator + StoryMakerApplication.tempWatermarkPath;
                    if (getLoadingHelper().isFileExist(absolutePath)) {
                        getLoadingHelper().deleteFile(absolutePath);
                    }
                    getLoadingHelper().createDirectory(absolutePath);
                }
                SessionManager.getInstance().setFontTipShown();
                actionMode = 1;
                // From Android 13 on, saving goes ahead without a storage permission request;
                // older versions ask first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    handleActionClick();
                    break;
                } else {
                    requestStoragePermissions();
                    break;
                }
            case R.id.btnShapes:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                imageSourceBackup = 2;
                logoStickerType = 2;
                showFragment(4, null);
                break;
            case R.id.btnSticker:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                imageSourceBackup = 2;
                showFragment(4, null);
                break;
            case R.id.btnText:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                showFragment(3, null);
                break;
            case R.id.btnTextArt:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                imageSourceBackup = 2;
                logoStickerType = 3;
                showFragment(4, null);
                break;
            case R.id.btnUndo:
                if (redoButton != null) {
                    copyEnabled = false;
                    redoButton.setImageResource(R.drawable.ic_editor_copy_disable);
                }
                try {
                    // At least two entries are required, so the bottom entry of the undo stack is
                    // never popped and always stays available.
                    if (undoStack != null && undoStack.size() > 1) {
                        contentChanged = false;
                        JsonListObj jsonListObj = (JsonListObj) undoStack.get(undoStack.size() - 1);
                        if (jsonListObj != null) {
                            StickerSortTask task = new StickerSortTask(1, jsonListObj);
                            MultiTypeHolder imageLoadListener = new MultiTypeHolder(this, 21, jsonListObj, false);
                            BackgroundTask2 backgroundTask = new BackgroundTask2();
                            backgroundTask.callback = task;
                            backgroundTask.listener = imageLoadListener;
                            backgroundTask.errorCallback = null;
                            backgroundTask.execute2();
                        }
                        // The top undo entry moves to the redo stack right away, without waiting
                        // for the background load started above to finish.
                        redoStack2.add((JsonListObj) undoStack.get(undoStack.size() - 1));
                        undoStack.remove(undoStack.get(undoStack.size() - 1));
                        updateUndoRedoButtons();
                        undoStack.size();
                        break;
                    }
                    break;
                } catch (Throwable e) {
                    e.printStackTrace();
                    break;
                }
            case R.id.btnWaterMark:
                // The "come_from" value tells the export sheet it was opened from the editor's
                // watermark button.
                ActionHandler.getInstance().showBottomExportSheet(getActivity(), RequestQueueHelper.bundleOf("come_from", "editor_watermark"), new ClickHandler(13));
                break;
            default:
                break;
        }
    }
}
