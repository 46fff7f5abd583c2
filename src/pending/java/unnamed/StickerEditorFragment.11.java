package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.StoryMakerApplication;
import com.core.pojo.FrameImageStickerJson;
import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import com.google.gson.Gson;
import com.image.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.image.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.image.ui.fragment.my_art.MyArtActivityLandscape;
import com.image.ui.fragment.my_art.MyArtActivityPortrait;
import com.image.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.image.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Editor screen holding three sticker layers (image, text and other stickers) over a JSON design
 * model. It routes tool selections to child screens and applies each edit to a fresh copy of that
 * model.
 */
public class StickerEditorFragment extends BaseFragment2 implements View.OnClickListener, StickerActionListener, BackgroundEditorListener, EditListener, CropListener {
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView stickerView;
    public LinearLayout bottomLayout;
    public Activity activity;
    public JsonListObj designJson;
    public Gson gson;
    public CustomImageView selectedImageView;
    public CacheDirectory fileHelper;
    public TextView hintText2;
    /**
     * Latest committed snapshot of the design. applyChange replaces it with a modified clone
     * instead of editing it in place.
     */
    public JsonListObj currentJson;
    public boolean locked = false;
    public int orientation = ApiConstants.ORIENTATION_PORTRAIT;
    public boolean changed = false;
    public boolean inPreviewMode = false;
    public StickerItem2 selectedSticker = null;
    public final int textStickerType;
    public final int imageStickerType;
    public int selectedType;
    public ArrayList itemList;
    /**
     * Source of ids for newly added text stickers. It only ever increases here.
     */
    public int stickerIdCounter;
    /**
     * Id of the tool page last selected through showFragment. It keeps re-selection from opening a
     * duplicate editor.
     */
    public int currentPage;
    public int logoStickerType;
    /**
     * Set once the unlock tooltip has been shown, so repeated nudges on a locked design show it
     * only once.
     */
    public boolean positionLocked;
    public Bitmap previewBitmap;
    public Bitmap cachedBitmap;
    public int pendingCount;
    public final ArrayList savedList;
    public String copyImagesPath;
    public boolean save;
    public boolean busy;

    /**
     * Ids 4, 8 and 7 start separate activities; the others open an editor fragment inside this
     * screen. Unknown ids do nothing.
     */
    public final void showFragment(int id, Bundle bundle) {
        switch (id) {
            case 4: {
                // currentPage is set before the context check, so the page counts as selected even
                // when no activity is started.
                currentPage = 4;
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    if (orientation == ApiConstants.ORIENTATION_PORTRAIT) {
                        Intent linkingIntent = new Intent(activity, StickerActivityPortrait.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        myBundle.putInt("logo_sticker_type", logoStickerType);
                        linkingIntent.putExtra("bundle", myBundle);
                        // Sticker and my-art pickers share request code 1712, and background uses
                        // 3112. Whoever handles results has to tell the two 1712 pickers apart by
                        // other means.
                        activity.startActivityForResult(linkingIntent, 1712);
                    } else {
                        Intent linkingIntent = new Intent(activity, StickerActivityLandscape.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        myBundle.putInt("logo_sticker_type", logoStickerType);
                        linkingIntent.putExtra("bundle", myBundle);
                        activity.startActivityForResult(linkingIntent, 1712);
                    }
                }
                break;
            }
            case 8:
                currentPage = 8;
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    if (orientation == ApiConstants.ORIENTATION_PORTRAIT) {

                        Intent linkingIntent = new Intent(activity, MyArtActivityPortrait.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        myBundle.putInt("logo_sticker_type", logoStickerType);
                        linkingIntent.putExtra("bundle", myBundle);
                        startActivityForResult(linkingIntent, 1712);
                    } else {
                        Intent linkingIntent = new Intent(activity, MyArtActivityLandscape.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        myBundle.putInt("logo_sticker_type", logoStickerType);
                        linkingIntent.putExtra("bundle", myBundle);
                        activity.startActivityForResult(linkingIntent, 1712);
                    }
                }
                break;
            case 7:
                currentPage = 7;
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    if (orientation == ApiConstants.ORIENTATION_PORTRAIT) {
                        Intent linkingIntent = new Intent(activity, BackgroundActivityPortrait.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        // The design's own width and height are passed so the background picker
                        // can match the design's aspect.
                        myBundle.putFloat("sample_width", designJson.getWidth());
                        myBundle.putFloat("sample_height", designJson.getHeight());
                        linkingIntent.putExtra("bundle", myBundle);
                        activity.startActivityForResult(linkingIntent, 3112);
                    } else {
                        Intent linkingIntent = new Intent(activity, BackgroundActivityLandscape.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        myBundle.putFloat("sample_width", designJson.getWidth());
                        myBundle.putFloat("sample_height", designJson.getHeight());
                        linkingIntent.putExtra("bundle", myBundle);
                        activity.startActivityForResult(linkingIntent, 3112);
                    }
                }
                break;
            case 3:
                // Selecting the page already shown does not open a second editor. The text, image
                // and align pages instead push the new bundle into the existing fragment.
                if (currentPage != 3) {
                    currentPage = 3;
                    TextEditorFragment textEditorFragment = new TextEditorFragment();
                    textEditorFragment.listener = this;
                    textEditorFragment.highContrastDialogEnabled = busy;
                    textEditorFragment.setArguments(bundle);
                    openFragment(textEditorFragment);
                } else {
                    if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            // The existing editor is found by its class name as tag. If none is
                            // found, the bundle is dropped silently.
                            TextEditorFragment textEditorFragment = (TextEditorFragment) fragmentManager.findFragmentByTag(TextEditorFragment.class.getName());
                            if (textEditorFragment != null) {
                                textEditorFragment.restoreTextSettings(bundle);
                            }
                        }
                    }
                }
                break;
            case 5: {
                // Re-selecting page 5 does nothing, unlike pages 3, 6 and 9.
                if (currentPage != 5) {
                    currentPage = 5;
                    PagerHost pagerHost = new PagerHost();
                    pagerHost.listener = this;
                    pagerHost.setArguments(bundle);
                    openFragment(pagerHost);
                }

                break;
            }
            case 2:
                if (currentPage != 2) {
                    currentPage = 2;
                    ColorOptionsFragment colorOptionsFragment = new ColorOptionsFragment();
                    colorOptionsFragment.listener = this;
                    colorOptionsFragment.setArguments(bundle);
                    openFragment(colorOptionsFragment);
                }
                break;
            case 6:
                if (currentPage != 6) {
                    currentPage = 6;
                    ImageOptionsFragment imageOptionsFragment = new ImageOptionsFragment();
                    imageOptionsFragment.listener = this;
                    imageOptionsFragment.setArguments(bundle);
                    openFragment(imageOptionsFragment);
                } else {
                    if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            ImageOptionsFragment imageOptionsFragment2 = (ImageOptionsFragment) fragmentManager.findFragmentByTag(ImageOptionsFragment.class.getName());
                            if (imageOptionsFragment2 != null) {
                                imageOptionsFragment2.restoreSettings(bundle);
                            }
                        }
                    }
                }
                break;
            case 9:
                if (currentPage != 9) {
                    currentPage = 9;
                    AlignOptionsFragment alignOptionsFragment = new AlignOptionsFragment();
                    alignOptionsFragment.listener = this;
                    alignOptionsFragment.setArguments(bundle);
                    openFragment(alignOptionsFragment);
                } else {
                    if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            AlignOptionsFragment alignOptionsFragment2 = (AlignOptionsFragment) fragmentManager.findFragmentByTag(AlignOptionsFragment.class.getName());
                            if (alignOptionsFragment2 != null) {
                                alignOptionsFragment2.restoreSettings(bundle);
                            }
                        }
                    }
                }
                break;
        }
    }

    // Applies the single change carried by jsonListObj to a copy of the current design.
    public final void applyChange(int type, JsonListObj jsonListObj) {
        try {
            if (currentJson != null) {
                // The edit is made on a clone, and currentJson is replaced only at the end. If
                // anything throws before that, the catch below leaves the previous design in place
                // and skips applyPendingItem.
                JsonListObj clonedJson = cloneJsonListObj(currentJson);
                if (clonedJson != null) {
                    // The changed* fields are cleared on the copy so the committed snapshot never
                    // carries the delta of an earlier call. Only the incoming jsonListObj
                    // describes what changed.
                    clonedJson.setChangedFrameStickerJson(null);
                    clonedJson.setChangedImageStickerJson(null);
                    clonedJson.setChangedStickerJson(null);
                    clonedJson.setChangedTextJson(null);
                    clonedJson.setChangedBackgroundJson(null);
                    clonedJson.setChangedLayerJson(null);
                }
                if (clonedJson != null) {
                    // Type codes per list. Image stickers: 0 add, 1 and 3 update, 2 remove.
                    // Stickers: 4 add, 5 and 7 update, 6 remove. Text: 8 add, 9 and 11 update, 10
                    // remove. 12 is the background, 14 a layer swap. Frames: 15 and 17 update, 16
                    // remove, 18 add. Any other code changes no list but is still committed and
                    // sets preview mode.
                    switch (type) {
                        case 0:
                            if (clonedJson.getImageStickerJson() != null) {
                                // The changed entry is appended without a null check. Nothing
                                // happens when the design has no image sticker list.
                                clonedJson.getImageStickerJson().add(jsonListObj.getChangedImageStickerJson());
                            }
                            break;
                        case 1:
                            if (clonedJson.getImageStickerJson() != null && clonedJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : clonedJson.getImageStickerJson()) {
                                    // Entries are matched by id with equals, and only the first
                                    // match is updated. An entry with a null id is never matched,
                                    // and a null changed entry updates nothing.
                                    if (imageStickerJson != null && imageStickerJson.getId() != null && jsonListObj.getChangedImageStickerJson() != null && imageStickerJson.getId().equals(jsonListObj.getChangedImageStickerJson().getId())) {
                                        imageStickerJson.setAllValues(jsonListObj.getChangedImageStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 2:
                            if (clonedJson.getImageStickerJson() != null && clonedJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : clonedJson.getImageStickerJson()) {
                                    if (imageStickerJson != null && imageStickerJson.getId() != null && jsonListObj.getChangedImageStickerJson() != null && imageStickerJson.getId().equals(jsonListObj.getChangedImageStickerJson().getId())) {
                                        // Removing inside the for-each is only valid because the
                                        // loop breaks right after, before the iterator checks for
                                        // concurrent modification again. The same holds for the
                                        // other remove cases.
                                        clonedJson.getImageStickerJson().remove(imageStickerJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 3:
                            if (clonedJson.getImageStickerJson() != null && clonedJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : clonedJson.getImageStickerJson()) {
                                    if (imageStickerJson != null && imageStickerJson.getId() != null && jsonListObj.getChangedImageStickerJson() != null && imageStickerJson.getId().equals(jsonListObj.getChangedImageStickerJson().getId())) {
                                        imageStickerJson.setAllValues(jsonListObj.getChangedImageStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 4:
                            if (clonedJson.getStickerJson() != null) {
                                clonedJson.getStickerJson().add(jsonListObj.getChangedStickerJson());
                            }
                            break;
                        case 5:

                            if (clonedJson.getStickerJson() != null && clonedJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : clonedJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null && jsonListObj.getChangedStickerJson() != null && stickerJson.getId().equals(jsonListObj.getChangedStickerJson().getId())) {
                                        stickerJson.setAllValues(jsonListObj.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 6:
                            if (clonedJson.getStickerJson() != null && clonedJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : clonedJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null && jsonListObj.getChangedStickerJson() != null && stickerJson.getId().equals(jsonListObj.getChangedStickerJson().getId())) {
                                        clonedJson.getStickerJson().remove(stickerJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 7:
                            if (clonedJson.getStickerJson() != null && clonedJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : clonedJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null && jsonListObj.getChangedStickerJson() != null && stickerJson.getId().equals(jsonListObj.getChangedStickerJson().getId())) {
                                        stickerJson.setAllValues(jsonListObj.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 8:
                            if (clonedJson.getTextJson() != null) {
                                clonedJson.getTextJson().add(jsonListObj.getChangedTextJson());
                            }
                            break;
                        case 9:

                            if (clonedJson.getTextJson() != null && clonedJson.getTextJson().size() > 0) {
                                for (TextJson textJson : clonedJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null && jsonListObj.getChangedTextJson() != null && textJson.getId().equals(jsonListObj.getChangedTextJson().getId())) {
                                        // Text updates receive clone() of the changed entry, while
                                        // the other kinds receive the changed object itself.
                                        textJson.setAllValues(jsonListObj.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                            break;

                        case 10:

                            if (clonedJson.getTextJson() != null && clonedJson.getTextJson().size() > 0) {
                                for (TextJson textJson : clonedJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null && jsonListObj.getChangedTextJson() != null && textJson.getId().equals(jsonListObj.getChangedTextJson().getId())) {
                                        clonedJson.getTextJson().remove(textJson);
                                        break;
                                    }
                                }
                            }
                            break;

                        case 11:

                            if (clonedJson.getTextJson() != null && clonedJson.getTextJson().size() > 0) {
                                for (TextJson textJson : clonedJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null && jsonListObj.getChangedTextJson() != null && textJson.getId().equals(jsonListObj.getChangedTextJson().getId())) {
                                        textJson.setAllValues(jsonListObj.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 12:

                            if (clonedJson.getBackgroundJson() != null) {
                                // The whole background is overwritten from the changed background
                                // when the design has one.
                                clonedJson.getBackgroundJson().setAllValues(jsonListObj.getChangedBackgroundJson());
                            }
                            break;

                        case 14:
                            if(clonedJson.getStickerJson() != null && jsonListObj.getChangedLayerJson() != null && jsonListObj.getChangedLayerJson().getLayerPositionList() != null && jsonListObj.getChangedLayerJson().getLayerPositionList().size() != 0 ){
                                ArrayList<StickerJson> stickerJsonArrayList = clonedJson.getStickerJson();
                                // Only the from and to positions are used; the position list only
                                // has to be non-empty. With stickers [a, b, c], from 0 and to 2,
                                // the list becomes [c, b, a].
                                int from = jsonListObj.getChangedLayerJson().getFromPosition();
                                int to = jsonListObj.getChangedLayerJson().getToPosition();
                                // When the indices fail this check the list keeps its order, but
                                // the clone is still committed below.
                                if(stickerJsonArrayList.size() >= from && stickerJsonArrayList.size() >= to) {
                                    Collections.swap(stickerJsonArrayList, from, to);
                                }
                                clonedJson.setStickerJson(stickerJsonArrayList);
                            }

                            break;
                        case 15:


                            if (clonedJson.getFrameImageStickerJson() != null && clonedJson.getFrameImageStickerJson().size() > 0) {
                                for (FrameImageStickerJson frameImageStickerJson : clonedJson.getFrameImageStickerJson()) {
                                    if (frameImageStickerJson != null && frameImageStickerJson.getId() != null && jsonListObj.getChangedFrameStickerJson() != null) {
                                        Objects.toString(jsonListObj.getChangedFrameStickerJson());
                                        if (frameImageStickerJson.getId().equals(jsonListObj.getChangedFrameStickerJson().getId())) {
                                            frameImageStickerJson.setAllValues(jsonListObj.getChangedFrameStickerJson());
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        case 16:

                            if (clonedJson.getFrameImageStickerJson() != null && clonedJson.getFrameImageStickerJson().size() > 0) {
                                for (FrameImageStickerJson frameImageStickerJson : clonedJson.getFrameImageStickerJson()) {
                                    if (frameImageStickerJson != null && frameImageStickerJson.getId() != null && jsonListObj.getChangedFrameStickerJson() != null && frameImageStickerJson.getId().equals(jsonListObj.getChangedFrameStickerJson().getId())) {
                                        clonedJson.getFrameImageStickerJson().remove(frameImageStickerJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 17:

                            if (clonedJson.getFrameImageStickerJson() != null && clonedJson.getFrameImageStickerJson().size() > 0) {
                                for (FrameImageStickerJson frameImageStickerJson : clonedJson.getFrameImageStickerJson()) {
                                    if (frameImageStickerJson != null && frameImageStickerJson.getId() != null && jsonListObj.getChangedFrameStickerJson() != null && frameImageStickerJson.getId().equals(jsonListObj.getChangedFrameStickerJson().getId())) {
                                        frameImageStickerJson.setAllValues(jsonListObj.getChangedFrameStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 18:

                            if (clonedJson.getFrameImageStickerJson() != null) {
                                clonedJson.getFrameImageStickerJson().add(jsonListObj.getChangedFrameStickerJson());
                            }
                            break;
                        default:
                            break;

                    }
                    // applyPendingItem runs only after the new snapshot and the preview flag are
                    // both in place.
                    currentJson = clonedJson;
                    inPreviewMode = true;
                    applyPendingItem();

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the current selection one step. A selected image view takes priority over the sticker
     * layers, and nothing moves while the design is locked.
     */
    @Override
    public final void nudgeSelected()
    {
        if (selectedImageView != null)
        {

            if(!locked) {
                // A view locked on its own is left unmoved, and no tooltip is shown.
                if (!selectedImageView.isLocked) {
                    // The current image matrix is copied into moveMatrix before translating, so
                    // each nudge moves 1 pixel right from where the view is now rather than from a
                    // stale matrix.
                    selectedImageView.moveMatrix.set(selectedImageView.getImageMatrix());
                    selectedImageView.moveMatrix.postTranslate(1.0f, 0.0f);
                    selectedImageView.setImageMatrix(selectedImageView.moveMatrix);
                    selectedImageView.invalidate();
                }
            }else{
                // positionLocked makes the tooltip show once per locked spell. In this branch it
                // is never cleared; only an unlocked nudge with no image view selected resets it.
                if(!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        } else {

            if(!locked) {
                positionLocked = false;
                // The text or image view is used only when the selected sticker's class and
                // selectedType agree. Every other case falls back to stickerView.
                if (selectedSticker != null && selectedSticker instanceof TextSticker && selectedType == textStickerType) {
                    textStickerView.nudgeCurrentSticker();
                } else if(selectedSticker != null && selectedSticker instanceof ImageSticker &&selectedType == imageStickerType ){
                    imageStickerView.nudgeCurrentSticker();
                }else{
                    stickerView.nudgeCurrentSticker();
                }
            }else{
                if(!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        }
    }

    @Override
    public final void addText(String text, boolean edit) {

        // This is set before the try, so the design counts as changed even if creating or adding
        // the sticker fails.
        changed = true;
        try {
            if (edit) {
                if (textStickerView != null) {
                    StickerItem2 stickerItem2 = textStickerView.getCurrentSticker();
                    // In edit mode only a TextSticker is replaced. Any other current sticker is
                    // left alone, and the text page is still shown below.
                    if (stickerItem2 instanceof TextSticker) {
                        TextSticker textSticker = createTextSticker(((TextSticker) stickerItem2).getUpdatedTextJson(text));
                        textStickerView.replaceSticker(textSticker);
                        textStickerView.getChildCount();
                    }
                }
            } else {
                TextJson textJson = createTextJson(text);
                TextSticker textSticker = createTextSticker(textJson);

                // unboxing fails fast when the position or angle is missing
                float xPos = textJson.getXPos();
                float yPos = textJson.getYPos();
                float angle = textJson.getAngle();
                // Pre-increment makes ids start at 1 when the counter starts at 0. Each new text
                // gets an id one higher than the last.
                int idCount = ++stickerIdCounter;
                textStickerView.addSticker(textSticker, idCount);
                textStickerView.getChildCount();
            }
            // With the text page already open, this passes a null bundle to restoreTextSettings on
            // the existing fragment. Otherwise it opens a new editor with null arguments.
            showFragment(3, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Relative paths are resolved locally for offline designs, otherwise against the base URL.
    public final String getPathToLoad(String path) {
        // Paths that already carry a file or http(s) scheme are returned unchanged, and a null
        // path throws here.
        if (path.startsWith("file://") || path.startsWith("http://") || path.startsWith("https://"))
            return path;
        // Only the exact value 1 counts as offline; any other value resolves against
        // ApiConstants.BASE_URL.
        if (designJson.getIsOffline() == 1)
            return FileUtils.toFileUriString(FileUtils.copyAssetToFile(activity, path, StoryMakerApplication.appName));
        else
            return CommonUtils.appendTwoStrings(new StringBuilder(), ApiConstants.BASE_URL, path);
    }

}
