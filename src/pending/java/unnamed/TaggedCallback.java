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
import androidx.fragment.app.FragmentStore;

import com.arthenica.mobileffmpeg.Config;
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

/**
 * One object serves many listener interfaces. kind picks the behaviour and fixes what target must
 * hold. Each method casts target to the type it expects, so a mismatched kind and target fails
 * with ClassCastException when the method is called, not at construction.
 */
public class TaggedCallback
        implements Listener1, Listener2, Listener3, ColorPickListener, Listener5, Listener6,
        RequestFactory, ResultCallback, Listener9, AdListener2,
        y1, Listener13, FooterHolder, ListScrollCallback, PageAppendListener, AdEventListener {

    public final int kind;
    public Object target;

    public static String cacheFileName(String cacheKey, CacheFormat format, boolean isTemp) {
        String extension = isTemp ? format.tempExtension() : format.extension;
        String fileName = cacheKey.replaceAll("\\W+", "");
        // The 242 budget covers the stripped key plus extension, not the "lottie_cache_" prefix. A
        // 5-character extension leaves 237 characters for the key.
        int maxLength = 242 - extension.length();
        // Keys too long for a file name are replaced by their MD5 hex digest.
        if (fileName.length() > maxLength) {
            String hash;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // After stripping, only ASCII letters, digits and underscore remain, so the
                // default charset used by getBytes() does not change the hash.
                byte[] hashBytes = digest.digest(fileName.getBytes());
                StringBuilder hexString = new StringBuilder();
                for (int i = 0; i < hashBytes.length; i++) {
                    // For a Byte argument, "%02x" prints the unsigned value with a leading zero,
                    // so -1 gives "ff" and 10 gives "0a". The 16-byte digest always becomes
                    // exactly 32 characters.
                    hexString.append(String.format("%02x", hashBytes[i]));
                }
                hash = hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the name is truncated to the length budget instead.
                hash = fileName.substring(0, maxLength);
            }
            return CommonUtils.concatThree("lottie_cache_", hash, extension);
        } else {
            return CommonUtils.concatThree("lottie_cache_", fileName, extension);
        }
    }

    private final void reservedObject(int i, Object object) {
    }

    private final void reservedFlag(int i, Boolean flag) {
    }

    private final void reservedView(int i, View view) {
    }

    private final void reservedText(int i, String text) {
    }

    /**
     * Shows the intensity control with the value from AppLogger.currentIntensity. Orientation 1 is
     * Configuration.ORIENTATION_PORTRAIT. In portrait the parent options fragment hosts the
     * control; otherwise the filter fragment's own layout does.
     */
    public void updateProgressUi() {
        BackgroundFilterFragment filterFragment = (BackgroundFilterFragment) this.target;
        if (filterFragment.getResources().getConfiguration().orientation == 1) {
            BackgroundOptionsFragment optionsFragment = (BackgroundOptionsFragment) filterFragment.getParentFragment();
            if (optionsFragment != null) {
                String filterName = filterFragment.lastFilterName;
                try {
                    optionsFragment.valueLabel.setText(String.valueOf(AppLogger.currentIntensity));
                    optionsFragment.intensitySeekBar.setProgress(AppLogger.currentIntensity);
                    optionsFragment.mode = optionsFragment.MODE_KEY;
                    optionsFragment.intensitySeekBar.setOnSeekBarChangeListener(optionsFragment);
                    optionsFragment.sourceKey = filterName;
                    // The panel animates in only when it is not already VISIBLE (0), so repeated
                    // calls don't replay the animation. The options row is then set GONE (8).
                    if (optionsFragment.optionsLayout != null && optionsFragment.opacityLayout != null && AppUtils.isContextAlive(optionsFragment.activity) && optionsFragment.opacityLayout.getVisibility() != 0) {
                        Animation animation = null;
                        if (optionsFragment.getResources().getConfiguration().orientation == 1) {
                            animation = AnimationUtils.loadAnimation(
                                    optionsFragment.activity, R.anim.bottom_to_top_enter_anim);
                        } else {
                            animation = AnimationUtils.loadAnimation(
                                    optionsFragment.activity, R.anim.right_to_left_enter_anim);
                        }
                        optionsFragment.opacityLayout.setAnimation(animation);
                        optionsFragment.opacityLayout.setVisibility(0);
                        optionsFragment.optionsLayout.setVisibility(8);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            filterFragment.opacityLayout.setVisibility(0);
            filterFragment.recyclerView.setVisibility(8);
            filterFragment.intensityValueText.setText(String.valueOf(AppLogger.currentIntensity));
            filterFragment.intensitySeekBar.setProgress(AppLogger.currentIntensity);
        }
    }

    /**
     * Returns "lottie_network_cache" under the app cache directory and creates it if needed. A
     * plain file at that path is deleted first, because mkdirs() cannot create a directory over an
     * existing file.
     */
    public File getCacheDirectory() {
        NetworkCacheProvider provider = (NetworkCacheProvider) this.target;
        File cacheDir = new File(((Context) provider.context).getCacheDir(), "lottie_network_cache");
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Streams the input into a file with the temp extension and returns that file. The input
     * stream is closed on every path, and the output stream by try-with-resources. An existing
     * file with that name is overwritten.
     */
    public File writeCacheFile(String cacheKey, InputStream inputStream, CacheFormat extension) throws IOException {
        String filename = cacheFileName(cacheKey, extension, true);
        File file = new File(getCacheDirectory(), filename);

        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            output.flush();
        } finally {
            inputStream.close();
        }

        return file;
    }

    /**
     * Kinds 14 and 19 handle their own dialogs; every other kind is the delete-design
     * confirmation. -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. Any other button does
     * nothing.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 14:
                if (i == -1) {
                    EraserFragment eraserFragment = (EraserFragment) this.target;
                    // Returns RESULT_OK (-1) with an empty "img_path", but only while the activity
                    // is alive and the fragment is attached. Otherwise the click does nothing.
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
                if (i != -2) {
                    if (i == -1) {
                        // The dialog is dismissed before the app moves to system settings.
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        PickImageFragment pickFragment = (PickImageFragment) this.target;
                        try {
                            if (AppUtils.isContextAlive(pickFragment.hostActivity) && pickFragment.hostActivity.getPackageName() != null && !pickFragment.hostActivity.getPackageName().isEmpty()) {
                                // Opens this app's details page in system settings, with request
                                // code 1502 for the result.
                                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settingsIntent.setData(Uri.fromParts("package", pickFragment.hostActivity.getPackageName(), null));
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
                    // Deletion needs the prefs, the store and a selected design. If any of them is
                    // missing, the failure message is shown instead.
                    if (designFragment.appPrefs != null && designFragment.sessionStore != null && designFragment.selectedDesign != null) {
                        int deletedCount = designFragment.sessionStore.deleteById(designFragment.selectedDesign.getReEdit_Id());
                        DesignFragment fragment = listener.fragment;
                        // A count of zero is treated as a failed delete and leads to the message
                        // below.
                        if (deletedCount > 0) {
                            if (fragment.adapter != null && fragment.items != null) {
                                // The item is removed from the backing list before
                                // notifyItemRemoved, because RecyclerView expects the data to
                                // change first. fragment.position must still point at the deleted
                                // design.
                                fragment.items.remove(fragment.position);
                                fragment.adapter.notifyItemRemoved(fragment.position);
                                // Shows the empty view once the last design is gone; otherwise the
                                // list stays visible.
                                if (fragment.items.isEmpty()) {
                                    fragment.emptyView.setVisibility(0);
                                    fragment.recyclerView.setVisibility(8);
                                } else {
                                    fragment.emptyView.setVisibility(8);
                                    fragment.recyclerView.setVisibility(0);
                                    return;
                                }
                            }
                            return;
                        }
                        DesignFragment.forwardToBusinessCard(fragment, "Failed to delete this template. please try Again Later...");
                    } else {
                        DesignFragment.forwardToBusinessCard(designFragment, "Failed to delete this template. please try Again Later.");
                    }
                }
                break;
        }
    }

    /**
     * Posts the update to the list view's queue, so it runs later on the main thread instead of
     * inside this call.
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
     * A null target yields a new TypedKey on every call. That key is not stored, so such callers
     * never share an instance.
     */
    @Override
    public TypedKey createTypedKey() {
        TypedKey key = (TypedKey) this.target;
        if (key == null) {
            return new TypedKey();
        }
        return key;
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.target).setLinkUri(uri);
    }

    @Override
    public void reloadContent(String str) {
        ((BackgroundPickVideoFragment) this.target).hideProgressBar();
    }

    /**
     * Visibility changes only when it differs from the wanted state (0 is VISIBLE, 8 is GONE),
     * which avoids redundant calls. Only the video list tolerates a missing button.
     */
    @Override
    public void setButtonVisible(boolean visible) {
        switch (kind) {
            case 20:
                SearchFragment holder = (SearchFragment) this.target;
                if (visible) {
                    if (holder.btnBottomTop.getVisibility() != 0) {
                        holder.btnBottomTop.setVisibility(0);
                    }
                } else if (holder.btnBottomTop.getVisibility() != 8) {
                    holder.btnBottomTop.setVisibility(8);
                }
                break;
            case 22:
                SampleVideoListFragment videoListFragment = (SampleVideoListFragment) this.target;
                if (visible) {
                    View view = videoListFragment.bottomTopButton;
                    if (view != null && view.getVisibility() != 0) {
                        videoListFragment.bottomTopButton.setVisibility(0);
                    }
                } else {
                    View view2 = videoListFragment.bottomTopButton;
                    if (view2 != null && view2.getVisibility() != 8) {
                        videoListFragment.bottomTopButton.setVisibility(8);
                    }
                }
                break;
            default:
                SearchTagFragment tagFragment = (SearchTagFragment) this.target;
                if (visible) {
                    if (tagFragment.btnTagBottomTop.getVisibility() != 0) {
                        tagFragment.btnTagBottomTop.setVisibility(0);
                    }
                } else if (tagFragment.btnTagBottomTop.getVisibility() != 8) {
                    tagFragment.btnTagBottomTop.setVisibility(8);
                }
                break;
        }
    }

    @Override
    public void selectPosition(int i) {
        BackgroundEditorListener listener = ((PagerHost) this.target).editorListener;
        if (listener != null) {
            listener.onPositionSelected(i, false);
        }
    }

    @Override
    public void onIndexReset(int i) {
    }

    public Object getResult() {
        return this;
    }

    /**
     * Converts the permission map into the parallel arrays that onRequestPermissionsResult
     * expects. true becomes 0 (PERMISSION_GRANTED) and false becomes -1 (PERMISSION_DENIED). The
     * index pairing relies on keySet() and values() of the same map iterating in the same order.
     */
    @Override
    public void onPermissionsResult(Object object) {
        Map<String, Boolean> map = (Map<String, Boolean>) object;
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList results = new ArrayList(map.values());
        int[] grantResults = new int[results.size()];
        for (int i = 0; i < results.size(); i++) {
            grantResults[i] = ((Boolean) results.get(i)).booleanValue() ? 0 : -1;
        }
        FragmentManager fragmentManager = (FragmentManager) this.target;
        // Pending requests are answered first in, first out, so the oldest one is taken. An empty
        // queue means a result arrived with no request, and it is only logged.
        PermissionRequest request = (PermissionRequest) fragmentManager.D.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        FragmentStore fragmentStore = fragmentManager.c;
        String who = request.who;
        // The request names its fragment by who. If that fragment is gone, the result is dropped
        // with a warning.
        Fragment fragment = fragmentStore.c(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        } else {
            fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults);
        }
    }

    /**
     * Only the first picked video is used. An empty list shows an error. A null list throws at
     * size() and is caught below.
     */
    @Override
    public void onVideoPicked(List list) {
        BackgroundPickVideoFragment fragment = (BackgroundPickVideoFragment) this.target;
        fragment.hideProgressBar();
        try {
            list.size();
            if (list.size() == 0) {
                fragment.showMessage(fragment.getString(R.string.err_failed_to_pick_video));
                return;
            }
            fragment.hideProgressBar();
            MediaItem2 item = (MediaItem2) list.get(0);
            if (AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                // The result is posted to the UI thread, and only while the activity is alive and
                // the fragment is attached.
                fragment.hostActivity.runOnUiThread(new ResultPoster(4, this, item));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onStepIgnored(int id) {
    }

    /**
     * Return code 0 is success. 255 deletes the partial output without any message. Any other code
     * shows an error snackbar. isSaveProcessStart is cleared on every path.
     */
    @Override
    public void onComplete(int returnCode) {
        VideoSaveFragment.access$000();
        VideoSaveFragment videoSaveFragment = (VideoSaveFragment) this.target;
        if (returnCode == 0) {
            VideoSaveFragment.access$000();
            videoSaveFragment.isSaveProcessStart = false;
            videoSaveFragment.tempProgress = 0;
            VideoSaveFragment._access$1400(videoSaveFragment, 100);
            VideoSaveFragment._access$1500(videoSaveFragment);
            Intent intent = new Intent();
            // The caller receives the output path under "reverse_screen" together with RESULT_OK.
            intent.putExtra("reverse_screen", videoSaveFragment.outPathVideoToMp3);
            videoSaveFragment.baseActivity.setResult(-1, intent);
            videoSaveFragment.baseActivity.finish();
            long endTime = videoSaveFragment.endTime;
            VideoSaveFragment.access$000();
        } else {
            if (returnCode != 255) {
                Config.printLastCommandOutput(Log.INFO);
                VideoSaveFragment.access$000();
                VideoSaveFragment._access$1500(videoSaveFragment);
                videoSaveFragment.isSaveProcessStart = false;
                AppUtils.showSnackbarResId(videoSaveFragment.baseActivity, videoSaveFragment.videoView, R.string.err_process_video);
                return;
            }
            VideoSaveFragment.access$000();
            videoSaveFragment.tempProgress = 0;
            videoSaveFragment.isSaveProcessStart = false;
            FileUtils.deleteFileAt(videoSaveFragment.outPathVideoToMp3);
        }
    }

    /**
     * Input equal to the target string is rejected. The low two flag bits are kept and bit value 4
     * is set, so flags 9 become 5 and 7 stays 7. Any other input is accepted.
     */
    public boolean filterInput(CharSequence charSequence, int start, int end, SpanFlags spanFlags) {
        CharSequence str = charSequence.subSequence(start, end);
        if (TextUtils.equals(str, (String) this.target)) {
            spanFlags.flags = (spanFlags.flags & 3) | 4;
            return false;
        }
        return true;
    }

    public void onScaleChanged(int i, float scale) {
    }

    /**
     * Inserts the node before the first node whose touch position is strictly greater, which keeps
     * the list ascending. Equal positions keep arrival order: inserting 3 into [1, 3, 5] gives [1,
     * 3, 3 (new), 5]. The list is created on first use, and each insert is linear in its length.
     */
    public void addSorted(ImageNode imageNode) {
        ListIterator listIterator;
        ImageNode current;
        if (((LinkedList) this.target) == null) {
            this.target = new LinkedList();
        }
        listIterator = ((LinkedList) this.target).listIterator();
        while (listIterator.hasNext()) {
            int nextIndex = listIterator.nextIndex();
            current = (ImageNode) listIterator.next();
            TouchMarkObj currentMark = current.touchMark;
            float currentPosition = currentMark.position;
            TouchMarkObj newMark = imageNode.touchMark;
            float newPosition = newMark.position;
            if (currentPosition > newPosition) {
                ((LinkedList) this.target).add(nextIndex, imageNode);
                return;
            }
        }
        ((LinkedList) this.target).add(imageNode);
    }

    /**
     * While pendingFlag is set, further taps are ignored; refreshTask is scheduled 500 ms later.
     * The delete itself waits for the dialog's answer.
     */
    @Override
    public void onItemChecked(int i, Boolean checked) {
        switch (kind) {
            case 21:
                break;
            default:
                ImageEditorFragment fragment = (ImageEditorFragment) this.target;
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
                        // The callback keeps the item index, so the confirmed delete applies to
                        // the tapped item.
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
     * Copies the chosen file into selectedDir and creates that directory if needed. A file of the
     * same name already there is reused, not overwritten.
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
                if (!storage.isDirectoryExists(selectedDir)) {
                    CacheDirectory dirStorage = fragment.getStorage();
                    String dir = fragment.selectedDir;
                    dirStorage.createDirectory(dir);
                }
                String fileName = FileUtils.getFileName(path);
                String targetPath = CommonUtils.appendTwoStrings(new StringBuilder().append(fragment.selectedDir), File.separator, fileName);
                if (!fragment.getStorage().isFileExists(targetPath)) {
                    CacheDirectory copyStorage = fragment.getStorage();
                    String sourcePath = FileUtils.parseFile(path).getAbsolutePath();
                    copyStorage.copyFile(sourcePath, targetPath);
                }
                fragment.selectedPath = FileUtils.toFileUriString(targetPath);
                // Premium users and users with ads disabled get the path at once. Otherwise an ad
                // is shown and no path is returned here. A null path returns nothing.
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
                        AdManager.getInstance().showAd(fragment.activity, fragment, AdPlacement.INSIDE_EDITOR, false);
                    }
                    return;
                }
        }
    }

    /**
     * If the selected URL is among fontUrls, the selection resets to catalog 0, font -1 and an
     * empty current URL. Otherwise every catalog is searched. The break leaves only the inner
     * loop, so a match in a later catalog overwrites an earlier one.
     */
    public void refreshFontSelection() {
        FontListFragment2 fragment = (FontListFragment2) this.target;
        try {
            if (fragment.fontUrls != null && fragment.fontUrls.size() > 0) {
                String selectedUrl = ErrorReporter.selectedFontUrl;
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
                            for (int fontIndex = 0; fontIndex < ((FontCatalog) fragment.fontFamilies.get(i)).getFontList().size(); fontIndex++) {
                                if (ErrorReporter.selectedFontUrl.equals(((FontItem) ((FontCatalog) fragment.fontFamilies.get(i)).getFontList().get(fontIndex)).getFontUrl())) {
                                    String fontUrl = ErrorReporter.selectedFontUrl;
                                    ErrorReporter.selectedCatalogIndex = i;
                                    ErrorReporter.selectedFontIndex = fontIndex;
                                    FontListFragment2.currentFontUrl = fontUrl;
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

    @Override
    public void onImageResult(ImageResult imageResult) {
        DetailFragment fragment = (DetailFragment) this.target;
        if (ActivityUtils.isActivityAlive(fragment.baseActivity) && fragment.isAdded()) {
            fragment.baseActivity.runOnUiThread(new ShowDialogTask(2));
        }
    }

    @Override
    public Loader create(ImageLoader imageLoader) {
        return new ControllerAdapter((MultiModeCoder) target, 1);
    }

    /**
     * A DialogFragment's view must not already sit in a container. The view becomes the dialog's
     * content only when the fragment shows as a dialog and the dialog exists. Log level 3 is
     * Log.DEBUG.
     */
    @Override
    public void onResult(Object object) {
        DialogResult result = (DialogResult) object;
        if (result != null) {
            DialogFragment dialogFragment = (DialogFragment) this.target;
            if (dialogFragment.mShowsDialog) {
                View view = dialogFragment.requireView();
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (dialogFragment.mDialog != null) {
                    if (Log.isLoggable("FragmentManager", 3)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + String.valueOf(dialogFragment.mDialog));
                    }
                    dialogFragment.mDialog.setContentView(view);
                }
            }
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.target).setExtras(bundle);
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) this.target).setFlags(flags);
    }

    @Override
    public androidx.core.view.ContentInfoCompat build() {
        // Wraps the platform content in the compat type (its API 31 implementation).
        return androidx.core.view.ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.target).build());
    }

    /**
     * Merges the other list's nodes one at a time through addSorted, so the result stays ordered.
     * A null source list makes this a no-op, and the other list is left unchanged.
     */
    public void addAllFrom(TaggedCallback other) {
        if (((LinkedList) other.target) == null) {
            return;
        }
        if (((LinkedList) this.target) == null) {
            this.target = new LinkedList();
        }
        Iterator it = ((LinkedList) other.target).iterator();
        while (it.hasNext()) {
            ImageNode imageNode = (ImageNode) it.next();
            addSorted(imageNode);
        }
    }

    /**
     * Kind 8 prints each node on its own line, with a trailing newline after the last one. A
     * missing list gives "".
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 8:
                if (((LinkedList) this.target) == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                Iterator it = ((LinkedList) this.target).iterator();
                while (it.hasNext()) {
                    ImageNode imageNode = (ImageNode) it.next();
                    builder.append(imageNode.toString());
                    builder.append('\n');
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Checks the JSON, then ZIP, then GZIP final names, and the first existing file wins.
     * Temp-extension files are never returned. Null means nothing is cached.
     */
    public File findCachedFile(String cacheKey) {
        File cacheFile = new File(getCacheDirectory(), TaggedCallback.cacheFileName(cacheKey, CacheFormat.JSON, false));
        if (cacheFile.exists()) {
            return cacheFile;
        }

        cacheFile = new File(getCacheDirectory(), TaggedCallback.cacheFileName(cacheKey, CacheFormat.ZIP, false));
        if (cacheFile.exists()) {
            return cacheFile;
        }

        cacheFile = new File(getCacheDirectory(), TaggedCallback.cacheFileName(cacheKey, CacheFormat.GZIP, false));
        if (cacheFile.exists()) {
            return cacheFile;
        }

        return null;
    }

    /**
     * Classifies a track by whether its MIME type contains "video" or "audio"; any other track
     * yields null. Video formats must carry width and height, because getInteger throws when a key
     * is missing.
     */
    public TrackFormat getTrackInfo(int trackIndex) {
        MediaExtractor mediaExtractor = (MediaExtractor) this.target;
        if (mediaExtractor.getTrackFormat(trackIndex).getString("mime").contains("video")) {
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(trackIndex);
            VideoTrackFormat videoTrackFormat = new VideoTrackFormat();
            videoTrackFormat.format = mediaFormat;
            videoTrackFormat.width = mediaFormat.getInteger("width");
            videoTrackFormat.height = mediaFormat.getInteger("height");
            mediaFormat.getString("mime");
            return videoTrackFormat;
        }
        if (mediaExtractor.getTrackFormat(trackIndex).getString("mime").contains("audio")) {
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(trackIndex);
            AudioTrackFormat audioTrackFormat = new AudioTrackFormat();
            audioTrackFormat.format = mediaFormat;
            mediaFormat.getString("mime");
            return audioTrackFormat;
        }
        return null;
    }

    /**
     * The flag is ignored, and target starts null.
     */
    public TaggedCallback(int kind, boolean flag) {
        this.kind = kind;
    }

    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The builder implementation is chosen by SDK level, with 25 as the cutoff.
     */
    public TaggedCallback(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 25;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ClipDataBuilderApi25(uri, clipDescription, uri2);
        } else {
            this.target = new ClipDataBuilder(uri, 23, clipDescription, uri2);
        }
    }

    /**
     * Only kind 10 gets a default target; every other kind starts with null.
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

    public TaggedCallback(ClipData clipData, int source) {
        this.kind = 9;
        this.target = new ContentInfo.Builder(clipData, source);
    }

    /**
     * The click is routed by premium status only; the view and index are not used. Kind 21 ignores
     * the click.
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
     * Only kind 21 acts. Free templates (isFree != 0) and premium users open the template;
     * everyone else gets the purchase screen tagged "home_pro_template". The event is logged in
     * both cases. Items that are not a JsonListObj are ignored.
     */
    @Override
    public void onItemClick(int i, Object object) {
        switch (kind) {
            case 21:
                JsonListObj template;
                int isFree;
                try {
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
                    if (isFree != 0 || SessionManager.getInstance().isPremium()) {
                        ActivityTaskHelper.logTemplateClick(template, fragment.languageCode, "image_home_featured");
                        fragment.catalogResponse = template;
                        ((NEWBusinessCardMainActivity) fragment.activity).openTemplate();
                    } else {
                        ActivityTaskHelper.logTemplateClick(template, fragment.languageCode, "image_home_featured");
                        FragmentActivity activity = fragment.getActivity();
                        Bundle bundle = new Bundle();
                        bundle.putString("come_from", "home_pro_template");
                        ActionHandler.getInstance().showBottomExportSheet(activity, bundle, new PremiumCallback(19));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
