/*
 * One callback class serves many screens; its constructor-chosen kind decides what target is cast
 * to and which branch each listener method runs. For onClick, kind 14 means an EraserFragment, 19
 * a PickImageFragment, and any other kind a DesignOptionsClickListener. For onPageAppendClick and
 * setButtonVisible, kind 20 means a SearchFragment, 22 a SampleVideoListFragment, and any other
 * kind a SearchTagFragment. updateProgressUi, reloadContent, onVideoPicked, run and
 * refreshFontSelection ignore kind and assume a fixed target type. A target that does not match
 * the kind fails with ClassCastException, which is uncaught wherever the cast sits outside a try.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.core.pojo.JsonListObj;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class TaggedCallback
        implements Listener3, Listener5,
        AdListener2,
        y1, FooterHolder, ListScrollCallback, PageAppendListener, AdEventListener, Listener11 {

    /**
     * Fixed at construction; every switch below compares against it, and values without a case
     * fall to that method's default branch.
     */
    public final int kind;
    /**
     * Cast in each branch to the type that kind implies. It is null after the (int, boolean)
     * constructor, and after the (int) constructor for any kind but 10.
     */
    public Object target;

    private final void reservedObject(int i, Object object) {
    }

    private final void reservedFlag(int i, Boolean flag) {
    }

    private final void reservedView(int i, View view) {
    }

    private final void reservedText(int i, String text) {
    }

    /**
     * Expects target to be a BackgroundFilterFragment, whatever kind is. Orientation 1 is
     * Configuration.ORIENTATION_PORTRAIT: in portrait the intensity controls of the parent
     * BackgroundOptionsFragment are updated, and in any other orientation the fragment's own
     * controls are.
     */
    public void updateProgressUi() {
        BackgroundFilterFragment filterFragment = (BackgroundFilterFragment) this.target;
        if (filterFragment.getResources().getConfiguration().orientation == 1) {
            // A null parent skips the whole portrait path, so nothing changes on screen.
            BackgroundOptionsFragment optionsFragment = (BackgroundOptionsFragment) filterFragment.getParentFragment();
            if (optionsFragment != null) {
                String filterName = filterFragment.lastFilterName;
                try {
                    // The label and the seek bar are both filled from the shared static
                    // AppLogger.currentIntensity, so they show the same value.
                    optionsFragment.valueLabel.setText(String.valueOf(AppLogger.currentIntensity));
                    optionsFragment.intensitySeekBar.setProgress(AppLogger.currentIntensity);
                    // The mode, the listener and the source key are set together, so later
                    // seek-bar moves reach the parent in MODE_KEY tagged with the filter name read
                    // from lastFilterName.
                    optionsFragment.mode = optionsFragment.MODE_KEY;
                    optionsFragment.intensitySeekBar.setOnSeekBarChangeListener(optionsFragment);
                    optionsFragment.sourceKey = filterName;
                    // Visibility 0 is View.VISIBLE, so the panel animates in only when it is not
                    // already shown; missing layouts or a dead activity skip the swap entirely.
                    if (optionsFragment.optionsLayout != null && optionsFragment.opacityLayout != null && AppUtils.isContextAlive(optionsFragment.activity) && optionsFragment.opacityLayout.getVisibility() != 0) {
                        Animation animation = null;
                        // Portrait uses the bottom-to-top enter animation and any other
                        // orientation uses right-to-left.
                        if (optionsFragment.getResources().getConfiguration().orientation == 1) {
                            animation = AnimationUtils.loadAnimation(
                                    optionsFragment.activity, R.anim.bottom_to_top_enter_anim);
                        } else {
                            animation = AnimationUtils.loadAnimation(
                                    optionsFragment.activity, R.anim.right_to_left_enter_anim);
                        }
                        // The animation is attached before the visibility change so that it plays
                        // as the opacity panel appears, while the options panel is hidden.
                        optionsFragment.opacityLayout.setAnimation(animation);
                        optionsFragment.opacityLayout.setVisibility(View.VISIBLE);
                        optionsFragment.optionsLayout.setVisibility(View.GONE);
                    }
                } catch (Throwable e) {
                    // Any failure in the portrait path is printed and swallowed, which can leave
                    // the label and seek bar updated while the panel swap never ran.
                    e.printStackTrace();
                }
            }
        } else {
            // The non-portrait path has no null checks, so a missing view here throws out of the
            // method.
            filterFragment.opacityLayout.setVisibility(View.VISIBLE);
            filterFragment.recyclerView.setVisibility(View.GONE);
            filterFragment.intensityValueText.setText(String.valueOf(AppLogger.currentIntensity));
            filterFragment.intensitySeekBar.setProgress(AppLogger.currentIntensity);
        }
    }

    /**
     * i is the dialog button, where -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; any other
     * value does nothing in every branch.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 14:
                // On confirm the eraser's host finishes with result -1 (RESULT_OK) and an
                // "img_path" extra set to an empty string.
                if (i == -1) {
                    EraserFragment eraserFragment = (EraserFragment) this.target;
                    if (AppUtils.isContextAlive(eraserFragment.activity) && eraserFragment.isAdded()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("img_path", "");
                        intent.putExtras(bundle);
                        eraserFragment.activity.setResult(-1, intent);
                        eraserFragment.activity.finish();
                    }
                }
                break;
            case 19:
                // The negative button only cancels. The positive button cancels first and then
                // opens this app's system settings page, where permissions can be changed.
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        PickImageFragment pickFragment = (PickImageFragment) this.target;
                        try {
                            // The package name is needed to build the "package:" URI, so a null or
                            // empty name skips the launch.
                            if (AppUtils.isContextAlive(pickFragment.hostActivity) && pickFragment.hostActivity.getPackageName() != null && !pickFragment.hostActivity.getPackageName().isEmpty()) {
                                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settingsIntent.setData(Uri.fromParts("package", pickFragment.hostActivity.getPackageName(), null));
                                // Request code 1502 lets the host activity spot this return in
                                // onActivityResult.
                                pickFragment.hostActivity.startActivityForResult(settingsIntent, 1502);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                break;
            default:
                if (i == -1) {
                    DesignOptionsClickListener listener = (DesignOptionsClickListener) this.target;
                    DesignFragment designFragment = listener.fragment;
                    // Deleting needs prefs, the store and a selected design; if any of them is
                    // null, the failure message is shown without touching the list.
                    if (designFragment.appPrefs != null && designFragment.sessionStore != null && designFragment.selectedDesign != null) {
                        // The number of removed rows decides success, so 0 counts as failure even
                        // though no exception occurred.
                        int deletedCount = designFragment.sessionStore.deleteById(designFragment.selectedDesign.getReEdit_Id());
                        DesignFragment fragment = listener.fragment;
                        if (deletedCount > 0) {
                            if (fragment.adapter != null && fragment.items != null) {
                                // The item leaves the backing list before notifyItemRemoved, so
                                // the adapter count already matches when RecyclerView asks for it.
                                // fragment.position must still be the index of the deleted row.
                                fragment.items.remove(fragment.position);
                                fragment.adapter.notifyItemRemoved(fragment.position);
                                // For example, deleting the only design leaves the list empty, so
                                // the empty view is shown and the list is hidden.
                                if (fragment.items.isEmpty()) {
                                    fragment.emptyView.setVisibility(View.VISIBLE);
                                    fragment.recyclerView.setVisibility(View.GONE);
                                } else {
                                    fragment.emptyView.setVisibility(View.GONE);
                                    fragment.recyclerView.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                            return;
                        }
                        // Reached when deleteById returned 0; the message differs from the
                        // missing-state message only in its ending punctuation.
                        DesignFragment.forwardToBusinessCard(fragment, "Failed to delete this template. please try Again Later...");
                    } else {
                        DesignFragment.forwardToBusinessCard(designFragment, "Failed to delete this template. please try Again Later.");
                    }
                }
                break;
        }
    }

    /**
     * Each branch posts an ItemUpdateTask to its list view, so the work runs on the UI thread
     * after pending layout. The codes 3, 5 and 7 choose what the task does with index i.
     */
    @Override
    public void onPageAppendClick(int i) {
        switch (kind) {
            case 20:
                ((SearchFragment) target).listBgImg.post(new ItemUpdateTask(i, 3, this));
                break;
            case 22:
                ((SampleVideoListFragment) target).imageList.post(new ItemUpdateTask(i, 5, this));
                break;
            default:
                ((SearchTagFragment) target).listTag.post(new ItemUpdateTask(i, 7, this));
                break;
        }
    }

    /**
     * Ignores both str and kind; it only hides the progress bar of a BackgroundPickVideoFragment
     * target.
     */
    @Override
    public void reloadContent(String str) {
        ((BackgroundPickVideoFragment) this.target).hideProgressBar();
    }

    /**
     * Shows or hides a scroll-to-top button, calling setVisibility only when the state actually
     * changes (0 is VISIBLE, 8 is GONE).
     */
    @Override
    public void setButtonVisible(boolean visible) {
        switch (kind) {
            case 20:
                SearchFragment holder = (SearchFragment) this.target;
                if (visible) {
                    if (holder.btnBottomTop.getVisibility() != 0) {
                        holder.btnBottomTop.setVisibility(View.VISIBLE);
                    }
                } else if (holder.btnBottomTop.getVisibility() != 8) {
                    holder.btnBottomTop.setVisibility(View.GONE);
                }
                break;
            case 22:
                SampleVideoListFragment videoListFragment = (SampleVideoListFragment) this.target;
                if (visible) {
                    View view = videoListFragment.bottomTopButton;
                    // Only kind 22 null-checks its button; for kind 20 and the default branch, a
                    // missing button throws NullPointerException.
                    if (view != null && view.getVisibility() != 0) {
                        videoListFragment.bottomTopButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view2 = videoListFragment.bottomTopButton;
                    if (view2 != null && view2.getVisibility() != 8) {
                        videoListFragment.bottomTopButton.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                SearchTagFragment tagFragment = (SearchTagFragment) this.target;
                if (visible) {
                    if (tagFragment.btnTagBottomTop.getVisibility() != 0) {
                        tagFragment.btnTagBottomTop.setVisibility(View.VISIBLE);
                    }
                } else if (tagFragment.btnTagBottomTop.getVisibility() != 8) {
                    tagFragment.btnTagBottomTop.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public void onIndexReset(int i) {
    }

    public Object getResult() {
        return this;
    }

    /**
     * Expects a BackgroundPickVideoFragment target; the progress bar is hidden before anything
     * else, so it is gone even when the list is null or empty.
     */
    @Override
    public void onVideoPicked(List list) {
        BackgroundPickVideoFragment fragment = (BackgroundPickVideoFragment) this.target;
        fragment.hideProgressBar();
        try {
            list.size();
            // An empty list shows the failure message. A null list throws NullPointerException
            // inside the try, which is printed with no message shown.
            if (list.size() == 0) {
                fragment.showMessage(fragment.getString(R.string.err_failed_to_pick_video));
                return;
            }
            fragment.hideProgressBar();
            // Only the first picked item is used, even if more were returned.
            MediaItem2 item = (MediaItem2) list.get(0);
            if (AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                // The result is handed on from the UI thread and only while the activity is alive
                // and the fragment attached; otherwise the pick is silently dropped.
                fragment.hostActivity.runOnUiThread(new ResultPoster(4, this, item));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onStepIgnored(int id) {
    }

    public void onScaleChanged(int i, float scale) {
    }

    /**
     * Kind 21 does nothing. Any other kind asks an ImageEditorFragment target to confirm deleting
     * item i; the checked value is not read.
     */
    @Override
    public void onItemChecked(int i, Boolean checked) {
        switch (kind) {
            case 21:
                break;
            default:
                ImageEditorFragment fragment = (ImageEditorFragment) this.target;
                // pendingFlag makes repeat taps do nothing until it is cleared. This method sets
                // it but never clears it, and only schedules refreshTask 500 ms later.
                if (!fragment.pendingFlag) {
                    fragment.pendingFlag = true;
                    if (fragment.handler != null && fragment.refreshTask != null) {
                        fragment.handler.postDelayed(fragment.refreshTask, 500L);
                    }
                    try {
                        AlertDialogFragment dialog = DialogFactory.newInstance(
                                "Delete !!",
                                "Are you sure you want to delete this image? ",
                                "Yes", "No");
                        // The dialog's listener carries index i and code 6, so the delete acts on
                        // the row that was tapped when the user confirms.
                        dialog.dialogListener = new DeleteCallback(i, 6, this);
                        if (AppUtils.isContextAlive(fragment.activity)) {
                            AlertDialogFragment.showDialog(dialog, fragment.activity);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Kind 21 does nothing. Any other kind copies the chosen file into selectedDir and then
     * returns it to the caller, either at once or through an ad.
     */
    @Override
    public void onItemClick(int i, String path) {
        switch (kind) {
            case 21:
                break;
            default:
                ImageEditorFragment fragment = (ImageEditorFragment) this.target;
                CacheDirectory storage = fragment.getStorage();
                String selectedDir = fragment.selectedDir;
                // The directory is created on demand, so the first pick into a new folder still
                // succeeds.
                if (!storage.isDirectoryExists(selectedDir)) {
                    CacheDirectory dirStorage = fragment.getStorage();
                    String dir = fragment.selectedDir;
                    dirStorage.createDirectory(dir);
                }
                String fileName = FileUtils.getFileName(path);
                // The copy keeps the source file name inside selectedDir, so two sources with the
                // same name map to the same target.
                String targetPath = CommonUtils.appendTwoStrings(new StringBuilder().append(fragment.selectedDir), File.separator, fileName);
                // An existing target is reused and not overwritten, so re-picking the same file
                // skips the copy.
                if (!fragment.getStorage().isFileExists(targetPath)) {
                    CacheDirectory copyStorage = fragment.getStorage();
                    String sourcePath = FileUtils.parseFile(path).getAbsolutePath();
                    copyStorage.copyFile(sourcePath, targetPath);
                }
                // The stored path is a file URI string, not a plain path; returnResult and the ad
                // flow both read it from selectedPath.
                fragment.selectedPath = FileUtils.toFileUriString(targetPath);
                // Premium users, and users for whom interstitials are off, get the result at once;
                // a null selectedPath just ends the call.
                if (SessionManager.getInstance().isPremium()) {
                    String resultPath = fragment.selectedPath;
                    if (resultPath != null) {
                        fragment.returnResult(resultPath);
                        return;
                    }
                    return;
                } else if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
                    String resultPath = fragment.selectedPath;
                    if (resultPath != null) {
                        fragment.returnResult(resultPath);
                        return;
                    }
                    return;
                } else {
                    if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        // The fragment is passed to showAd as the ad listener; this method does
                        // not return the result on this path.
                        AdManager.getInstance().showAd(fragment.activity, fragment, AdPlacement.INSIDE_EDITOR, false);
                    }
                    return;
                }
        }
    }

    /**
     * Runs for whatever kind the object was created with, and casts target as refreshFontSelection
     * does.
     */
    public void run() {
        // Background work of FontListFragment2.fetchFonts (kind 16).
        refreshFontSelection();
    }

    /**
     * Expects a FontListFragment2 target and rewrites the static selection in ErrorReporter and
     * FontListFragment2 from ErrorReporter.selectedFontUrl.
     */
    public void refreshFontSelection() {
        FontListFragment2 fragment = (FontListFragment2) this.target;
        try {
            if (fragment.fontUrls != null && fragment.fontUrls.size() > 0) {
                String selectedUrl = ErrorReporter.selectedFontUrl;
                // When the selected URL is in fontUrls, the selection resets to catalog 0, font -1
                // and an empty current URL, and the catalog scan is skipped.
                if (selectedUrl != null && !selectedUrl.isEmpty() && fragment.fontUrls.contains(ErrorReporter.selectedFontUrl)) {
                    ErrorReporter.selectedCatalogIndex = 0;
                    ErrorReporter.selectedFontIndex = -1;
                    FontListFragment2.currentFontUrl = "";
                    return;
                }
            }
            if (fragment.fontFamilies != null && fragment.fontAdapter != null && fragment.fontFamilies.size() > 0) {
                for (int i = 0; i < fragment.fontFamilies.size(); i++) {
                    if (fragment.fontFamilies.get(i) != null) {
                        if (((FontCatalog) fragment.fontFamilies.get(i)).getFontList() != null && ((FontCatalog) fragment.fontFamilies.get(i)).getFontList().size() > 0) {
                            // Scans each catalog's font list for an entry whose URL equals the
                            // selected one. For example, a match at catalog 2, font 5 stores
                            // selectedCatalogIndex 2 and selectedFontIndex 5.
                            for (int fontIndex = 0; fontIndex < ((FontCatalog) fragment.fontFamilies.get(i)).getFontList().size(); fontIndex++) {
                                // A null selectedFontUrl throws NullPointerException here, which
                                // the outer catch prints; if nothing matches, the earlier
                                // selection values are left unchanged.
                                if (ErrorReporter.selectedFontUrl.equals(((FontItem) ((FontCatalog) fragment.fontFamilies.get(i)).getFontList().get(fontIndex)).getFontUrl())) {
                                    String fontUrl = ErrorReporter.selectedFontUrl;
                                    ErrorReporter.selectedCatalogIndex = i;
                                    ErrorReporter.selectedFontIndex = fontIndex;
                                    FontListFragment2.currentFontUrl = fontUrl;
                                    // The break exits only the inner loop, so the remaining
                                    // catalogs are still scanned and a later match overwrites the
                                    // indices.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is ignored and target stays null, so every branch that casts target fails for
     * objects built this way.
     */
    public TaggedCallback(int kind, boolean flag) {
        this.kind = kind;
    }

    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 10 receives its own MultiModeCoder(23) as target; any other kind starts with a null
     * target.
     */
    public TaggedCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.target = new MultiModeCoder(23);
                break;
            default:
                this.target = null;
                break;
        }
    }

    /**
     * Kind 21 does nothing. Otherwise a non-premium user is sent to the my-art screen and a
     * premium user gets the storage permission request; view and i are unused.
     */
    @Override
    public void onItemClick(View view, int i) {
        switch (kind) {
            case 21:
                break;
            default:
                boolean premium = SessionManager.getInstance().isPremium();
                ImageEditorFragment fragment = (ImageEditorFragment) this.target;
                if (!premium) {
                    ImageEditorFragment.openMyArtScreen(fragment);
                } else {
                    ImageEditorFragment.requestStoragePermission(fragment);
                }
                break;
        }
    }

    /**
     * Acts only for kind 21, with an ImageListFragment target; every other kind ignores the click.
     */
    @Override
    public void onItemClick(int i, Object object) {
        switch (kind) {
            case 21:
                JsonListObj template;
                int isFree;
                try {
                    // The instanceof test is also false for null, so anything that is not a
                    // JsonListObj is ignored without error.
                    if (object == null || !(object instanceof JsonListObj)) {
                        return;
                    }
                    object.toString();
                    template = (JsonListObj) object;
                    isFree = template.getIsFree();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                ImageListFragment fragment = (ImageListFragment) this.target;
                try {
                    // A template opens when isFree is non-zero or the user is premium. For
                    // example, isFree 0 for a non-premium user shows the premium sheet instead.
                    if (isFree != 0 || SessionManager.getInstance().isPremium()) {
                        // The click is logged under "image_home_featured" in both branches, before
                        // the template is opened or the sheet is shown.
                        ActivityTaskHelper.logTemplateClick(template, fragment.languageCode, "image_home_featured");
                        fragment.catalogResponse = template;
                        ((NEWBusinessCardMainActivity) fragment.activity).openTemplate();
                    } else {
                        ActivityTaskHelper.logTemplateClick(template, fragment.languageCode, "image_home_featured");
                        FragmentActivity activity = fragment.getActivity();
                        Bundle bundle = new Bundle();
                        bundle.putString("come_from", "home_pro_template");
                        // The bundle marks the sheet's source as "home_pro_template", and
                        // PremiumCallback(19) handles what the sheet reports.
                        ActionHandler.getInstance().showBottomExportSheet(activity, bundle, new PremiumCallback(19));
                    }
                } catch (Throwable e) {
                    // This also catches a ClassCastException if the host activity is not a
                    // NEWBusinessCardMainActivity.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
