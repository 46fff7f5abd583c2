/*
 * Handles a Volley font-list response for FontCatalogFragment. It checks the host, copies the
 * returned FontItems into the fragment's list and resets its counters. It then makes sure each
 * font file exists under fontFolderPath/<catalogId>. A file that is already there, or that is
 * moved in from oldFontFolderPath, is added to fontPaths at once and reported complete. Otherwise
 * a download is built and started with MultiCallbackListener and NativeTarget listeners and a
 * ClipDataBuilder completion callback. All per-file work is skipped when the fragment has no
 * cacheDirectory.
 */
package unnamed;

import com.android.volley.Response;

import java.io.File;
import java.util.ArrayList;

public final class FontListResponseListener implements Response.Listener {
    public final FontCatalogFragment fragment;

    public FontListResponseListener(FontCatalogFragment fontCatalogFragment) {
        this.fragment = fontCatalogFragment;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        CacheDirectory cacheDirectory;
        FontListResponse response = (FontListResponse) obj;
        FontCatalogFragment fontFragment = this.fragment;
        // An invalid activity or a detached fragment also shows the empty view, so the screen
        // treats it like an empty list.
        if (!ActivityUtils.isActivityValid(fontFragment.activity) || !fontFragment.isAdded()) {
            fontFragment.showEmptyView(true);
            return;
        }
        // A null data block, a null list or a list of size 0 ends processing here, before any
        // counter is reset.
        if (response.getData() == null || response.getData().getFontList() == null || response.getData().getFontList().size() <= 0) {
            fontFragment.showEmptyView(true);
            return;
        }
        ArrayList<FontItem> fontList = response.getData().getFontList();
        // The list is refilled in place rather than replaced, so other holders of the same list
        // object see the new contents; a null list stays null.
        if (fontFragment.fontList != null) {
            fontFragment.fontList.clear();
            fontFragment.fontList.addAll(fontList);
        }
        // Counters restart for each response. totalCount is the item count, so 5 fonts give 5 even
        // if all are already on disk.
        fontFragment.fontPaths.clear();
        fontFragment.downloadedCount = 0;
        fontFragment.failedCount = 0;
        fontFragment.totalCount = fontList.size();
        for (FontItem item : fontList) {
            int catalogId = item.getCatalogId();
            String fontUrl = item.getFontUrl();
            String fontFile = item.getFontFile();
            if (fontFragment.cacheDirectory != null) {
                // Only spaces are percent-encoded, so "My Font.ttf" becomes "My%20Font.ttf" while
                // other characters pass through; fontUrl must not be null here.
                String encoded = fontUrl.replace(" ", "%20");
                String targetPath = ContextProvider.fontFolderPath + "/" + catalogId;
                cacheDirectory = fontFragment.cacheDirectory;
                cacheDirectory.getClass();
                // The folder is created before the existence check, so a later copy or download
                // has a target directory.
                CacheDirectory.createDirectory(targetPath);
                CacheDirectory cacheDirectory2 = fontFragment.cacheDirectory;
                cacheDirectory2.getClass();
                boolean fileExist = CacheDirectory.fileExists(targetPath + "/" + fontFile);
                ErrorReporter.report();
                ErrorReporter.report();
                ErrorReporter.report();
                ErrorReporter.report();
                // For a missing file, a copy from the old folder is tried first, and a download
                // follows only if the file is still absent afterwards.
                if (!fileExist) {
                    CacheDirectory cacheDirectory3 = fontFragment.cacheDirectory;
                    cacheDirectory3.getClass();
                    if (CacheDirectory.directoryExists(ContextProvider.oldFontFolderPath)) {
                        CacheDirectory cacheDirectory4 = fontFragment.cacheDirectory;
                        cacheDirectory4.getClass();
                        if (CacheDirectory.fileExists(ContextProvider.oldFontFolderPath + "/" + fontFile)) {
                            String source = RequestQueueHelper.buildString(new StringBuilder(), ContextProvider.oldFontFolderPath, "/", fontFile);
                            CacheDirectory cacheDirectory5 = fontFragment.cacheDirectory;
                            cacheDirectory5.getClass();
                            // The source is deleted only after a successful copy, so a failed copy
                            // leaves the old file in place.
                            if (CacheDirectory.copyFile(source, targetPath + "/" + fontFile)) {
                                new File(source).delete();
                            }
                            CacheDirectory cacheDirectory6 = fontFragment.cacheDirectory;
                            cacheDirectory6.getClass();
                            // Success is judged by the file existing afterwards, not by copyFile's
                            // result; continue skips the download for this item.
                            if (CacheDirectory.fileExists(targetPath + "/" + fontFile)) {
                                ErrorReporter.report();
                                fontFragment.updateProgress(100);
                                fontFragment.onDownloadComplete(true);
                                fontFragment.fontPaths.add(ActivityUtils.pathToUri(targetPath + "/" + fontFile));
                                continue;
                            } else {
                                ErrorReporter.report();
                            }
                        }
                    }
                    // Control also reaches here when the old-folder copy left no file; the same
                    // encoded URL, target folder and file name feed both the download and its
                    // ClipDataBuilder.
                    FontDownloadTask request = NativeAdHelper.download(encoded, targetPath, fontFile).build();
                    request.startListener = new MultiCallbackListener(15);
                    request.pauseListener = new MultiCallbackListener(14);
                    request.cancelListener = new MultiCallbackListener(13);
                    request.progressListener = new NativeTarget(fontFragment, 4);
                    request.start(new ClipDataBuilder(fontFragment, targetPath, fontFile, 27, false));
                } else {
                    // For a file already on disk, its Uri is added before progress is reported,
                    // whereas the copy path adds it after onDownloadComplete.
                    fontFragment.fontPaths.add(ActivityUtils.pathToUri(targetPath + "/" + fontFile));
                    ErrorReporter.report();
                    fontFragment.updateProgress(100);
                    fontFragment.onDownloadComplete(true);
                }
            }
        }
    }
}
