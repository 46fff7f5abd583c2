package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.StoryMakerApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.common.io.ByteStreams;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public abstract class FileUtils {
    /**
     * Read once when the class loads; the pre-29 gallery paths and getOrCreateExternalDir build on
     * this root.
     */
    public final static String externalStorageDir = Environment.getExternalStorageDirectory().toString();
    public static final String TAG = "FileUtils";

    /**
     * Copies the asset of the same name into a folder under the app's files directory, replacing
     * any file already there, and returns the target's absolute path. The path is returned whether
     * or not the copy worked; errors are only printed.
     */
    public static String copyAssetToFile(Activity activity, String fileName, String dirPath) {
        // copy from asset
        File embeddedFile = new File(CommonUtils.appendTwoStrings(new StringBuilder().append(getOrCreateFilesDir(activity, dirPath)), File.separator, fileName));
        if (embeddedFile.exists()) {
            embeddedFile.exists();
            embeddedFile.delete();
            embeddedFile.exists();
        }
        InputStream inputStream = null;
        OutputStream myOutput = null;
        try {
            inputStream = activity.getAssets().open(fileName);
            myOutput = new FileOutputStream(embeddedFile.getAbsoluteFile());
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and the > 0 test ends the loop on that as well as
            // on a zero-length read.
            while ((length = inputStream.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            inputStream.close();
            myOutput.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The finally block closes both streams when an exception skipped the closes inside
            // the try.
            closeQuietly(myOutput);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return embeddedFile.getAbsolutePath();
    }

    /**
     * Copies an existing file into the shared gallery under a new timestamped name that keeps the
     * source's extension. It does nothing if the file is missing or the activity is no longer
     * alive, and any error after that is printed, not thrown.
     */
    public static void copyFileToGallery(Activity activity, File sourceFile){
        if(!sourceFile.exists() || !AppUtils.isContextAlive(activity)){
            return;
        }
        InputStream inputStream = null;
        OutputStream outputStreamOut = null;
        try {
            inputStream = activity.getContentResolver().openInputStream(Uri.fromFile(sourceFile));
            String mPath = sourceFile.getAbsolutePath();
            // For /storage/x/photo.jpg the name becomes buildTimestampFileName() followed by .jpg;
            // the extension is the text after the last dot of the whole path.
            String imageName = FileUtils.buildTimestampFileName() + "." + mPath.substring(mPath.lastIndexOf(".") + 1, mPath.length());
            // Pick MIME type and target folder from the extension
            String mime = "";
            String folderType = "";
            // Matches by substring in the order pdf, png, jpeg, so ".png" anywhere in the path
            // counts. Other extensions leave mime and folderType empty.
            if(mPath.contains(".pdf")){
                mime = "application/pdf";
                folderType = Environment.DIRECTORY_DOCUMENTS;
            } else if (mPath.contains(".png")) {
                mime = "image/png";
                folderType = Environment.DIRECTORY_PICTURES;
            } else if (mPath.contains(".jpeg") || mPath.contains(".jpg")) {
                mime = "image/jpeg";
                folderType = Environment.DIRECTORY_PICTURES;
            }
            String path;
            // On API 29+ only the app name is passed, because insertMediaStoreEntry adds the
            // standard directory from the MIME type itself; below 29 the folder type is prefixed
            // here, so a PNG goes to Pictures/<appName> under external storage.
            if (Build.VERSION.SDK_INT >= 29){
                path = FileUtils.insertMediaStoreEntry(activity, StoryMakerApplication.appName, imageName, mime);
            } else {
                path = FileUtils.insertMediaStoreEntry(activity, folderType + File.separator + StoryMakerApplication.appName, imageName, mime);
            }
            // An empty result means the context was gone or, on 29+, the MIME type mapped to no
            // media type; nothing is written then.
            if (path.isEmpty()) {
                return;
            }
            // insertMediaStoreEntry returns a content URI on 29+ and a directory path below, so
            // the prefix chooses between a resolver stream and a new file inside that directory.
            if(path.startsWith("content://") ){
                ContentResolver resolver = activity.getContentResolver();
                outputStreamOut = resolver.openOutputStream(Uri.parse(path));
            }else {
                File file = new File(path + File.separator + imageName);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                path = file.getAbsolutePath();
                outputStreamOut = fileOutputStream;
            }
            // Write file with help of OutputStream
            if (inputStream != null) {
                ByteStreams.copy(inputStream, outputStreamOut);
            }
        }catch (Throwable e){
            e.printStackTrace();
        } finally {
            closeQuietly(outputStreamOut);
            closeQuietly(inputStream);
        }
    }

    public static File toFile(String pathName){
        File nativeFile = new File(pathName);
        if (pathName != null && pathName.startsWith("file://")) {
            nativeFile = new File(pathName.replace("file://",""));
        }
        return nativeFile;
    }

    public static void deleteFileAt(String pathName){
        if(pathName == null){
            return;
        }
        File file = new File(pathName.replace("file://",""));
        if(file.exists() && file.isFile()){
            file.delete();
        }
    }

    /**
     * Builds a name from the first 13 hex digits of a random UUID with dashes removed, then an
     * underscore, the extension, _file_ and the current epoch milliseconds, so "mp4" gives <13
     * hex>_mp4_file_<millis>. The extension is a middle segment, not a dotted suffix.
     */
    public static String generateUniqueFileName(String fileExtension){
        String uniqueIdentifier = UUID.randomUUID().toString().replace("-","");
        String randPart = uniqueIdentifier.substring(0, 13);
        String mFileName = "";
        mFileName = mFileName.concat(randPart);
        mFileName = mFileName.concat("_").concat(fileExtension);
        mFileName = mFileName.concat("_file_" + System.currentTimeMillis());
        return mFileName;
    }

    /**
     * Returns the raw duration metadata text, in milliseconds, an empty string if reading threw a
     * RuntimeException, or null when the source has no duration entry. The retriever is released
     * in every case.
     */
    public static String getDurationString(File mediaFile){
        String durationStr = "";
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(mediaFile.getAbsolutePath());
            durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        }catch (RuntimeException e){
            AppUtils.logException(new Throwable("FileUtils: getDuration" + e));
        } finally {
            releaseQuietly(mediaMetadataRetriever);
        }
        return durationStr;
    }

    /**
     * Text after the last dot, lowercased; with no dot lastIndexOf is -1, so the whole string
     * comes back, and a dot in a folder name counts too: /a.b/file gives b/file.
     */
    public static String getFileExtension(String str) {
        return str.substring(str.lastIndexOf(".") + 1, str.length()).toLowerCase();
    }

    /**
     * Text after the last slash, or the whole string when there is none; a trailing slash gives an
     * empty string.
     */
    public static String getFileName(String resource) {
        return resource.substring(resource.lastIndexOf('/') + 1);
    }

    /**
     * Also sets the shared StoryMakerApplication.fileNamePrefix as a side effect, built from Story
     * Maker with its whitespace removed and an underscore, then appends the current local time in
     * the pattern ddMMyyyy_HHmmss.
     */
    public static String buildTimestampFileName(){
        StoryMakerApplication.fileNamePrefix = RequestQueueHelper.concat("Story Maker".replaceAll("\\s+", ""), "_");
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
        String strDate = dateFormat.format(new Date());
        return CommonUtils.appendTwoStrings(new StringBuilder(), StoryMakerApplication.fileNamePrefix, strDate);
    }

    public static File parseFile(String pathName){
        return pathName == null || pathName.length() == 0 ? null : new File(pathName.replace("file://", ""));
    }

    public static String toFileUriString(String pathName){
        String fileUri = pathName;
        if(pathName != null && pathName.startsWith("file://") == false){
            fileUri = "file://".concat(pathName);
        }
        return fileUri;
    }

    /**
     * Reads a local file's duration in milliseconds through a Uri data source; returns 0 when the
     * file can't be read, has no duration entry or the value is not a plain digit string.
     */
    public static long getMediaDurationMs(Activity activity, File fPath) {
        long longDuration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(activity, Uri.fromFile(fPath));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                try {
                    // isDigitsOnly rejects signs and decimals, but a digit string longer than a
                    // long can hold still makes parseLong throw, which the inner catch turns into
                    // 0 after logging.
                    if (duration.length() > 0 && !TextUtils.isEmpty(duration) && TextUtils.isDigitsOnly(duration)) {
                        longDuration = Long.parseLong(duration);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    AppUtils.logException(e);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Throwable e1) {
                // ignore release failures
            }
        }
        return longDuration;
    }

    /**
     * Same duration lookup for any Uri; a null context or uri gives 0. A non-numeric value makes
     * parseLong throw NumberFormatException, a subclass of IllegalArgumentException, so it lands
     * in the first catch and 0 is returned. The finally block still releases the retriever after a
     * successful return.
     */
    public static long getUriDuration(Context context, Uri uri){
        if(context != null && uri != null){
            MediaMetadataRetriever mmr = null;
            try {
                mmr = new MediaMetadataRetriever();
                mmr.setDataSource(context, uri);
                String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long duration = (durationStr == null || durationStr.isEmpty()) ? 0 : Long.parseLong(durationStr);
                return duration;
            }catch (IllegalArgumentException |  SecurityException exp){
                exp.printStackTrace();
            } catch (Throwable e){
                e.printStackTrace();
            } finally {
                releaseQuietly(mmr);
            }
        }
        return 0;
    }

    public static boolean fileExists(String pathName){
        boolean exists = false;
        if (pathName != null && pathName.length() != 0) {
            File nativeFile = new File(pathName.replace("file://", ""));
            if (nativeFile.exists()) {
                exists = true;
            }
        }
        return exists;
    }

    /**
     * Checks the extension only, case-insensitively through getFileExtension: clip.MP4 and a.3gp
     * count, a.mkv does not. The file content is not inspected.
     */
    public static Boolean isVideoFile(String dstPath) {
        return dstPath != null && !dstPath.isEmpty() && (getFileExtension(dstPath).equals("mp4") || getFileExtension(dstPath).equals("3gp"));
    }

    /**
     * Prepares a destination for a new media file. On 29+ it inserts a MediaStore row named
     * fileName under the standard directory for the MIME type plus folder, and returns that row's
     * content URI as a string; the caller writes the bytes. Below 29 it ignores fileName and the
     * MIME type and returns the absolute path of folder under external storage, created if
     * missing.
     */
    public static String insertMediaStoreEntry(Context ctx_, String folder, String fileName, String mimeType_){
        if (Build.VERSION.SDK_INT >= 29){
            if(!AppUtils.isContextAlive(ctx_)){
                return "";
            }
            Uri uri = null;
            ContentValues values = new ContentValues();
            String type = null;
            if(!mimeType_.isEmpty()){
                // The type is chosen by substring in the order video, audio, image, with the first
                // match winning; e.g. image/jpeg matches jpeg and becomes image.
                if (mimeType_.contains("mp4") || mimeType_.contains("3gp") || mimeType_.contains("mkv")){
                    type = "video";
                } else if (mimeType_.contains("mp3") ||  mimeType_.contains("ogg") || mimeType_.contains("wav") || mimeType_.contains("aac") || mimeType_.contains("mpeg") || mimeType_.contains("amr") || mimeType_.contains("m4a")) {
                    type = "audio";
                } else if (mimeType_.contains("jpg") || mimeType_.contains("jpeg") || mimeType_.contains("png") || mimeType_.contains("gif")) {
                    type = "image";
                }
            }
            // An empty or unmatched MIME type gives an empty string, and no row is created.
            if(type == null || type.isEmpty()){
                return "";
            }
            // Each media type has its own collection and root directory, Music, Pictures or
            // Movies, with folder nested beneath it, so folder StoryMaker for an image gives
            // Pictures/StoryMaker.
            switch (type) {
                case "audio":
                    values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + File.separator + folder);
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "image":
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "video":
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + folder);
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
            }

            // The full MIME string is stored as given, not the coarse type.
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType_);
            String newUri = "";
            if (uri != null) {
                ContentResolver resolver = ctx_.getContentResolver();
                // The update writes the same values to the new row again before its URI is
                // returned.
                Uri outsideUri = resolver.insert(uri, values);
                int result = resolver.update(outsideUri, values, null, null);
                outsideUri.toString();
                newUri = outsideUri.toString();
            }
            return newUri;
        } else {
            // folder may span several levels, e.g. Pictures/<appName>; mkdirs creates each missing
            // level, and the path is returned whether or not that succeeded.
            File output = new File(externalStorageDir, folder);
            if (!output.exists()) {
                output.getName();
                output.mkdirs();
            }
            output.getAbsolutePath();
            return output.getAbsolutePath();
        }
    }

    /**
     * Returns externalStorageDir/folder, creating missing levels; the path comes back even if
     * mkdirs failed.
     */
    public static String getOrCreateExternalDir(String folder){
        File out = new File(RequestQueueHelper.appendThreeStrings(new StringBuilder(), externalStorageDir, "/", folder));
        if (!out.exists()){
            out.getName();
            out.mkdirs();
        }
        return out.getAbsolutePath();
    }

    /**
     * Same for a folder inside the app's private files directory, returning an empty string when
     * the context is no longer alive.
     */
    public static String getOrCreateFilesDir(Context context, String dirName){

        if(!AppUtils.isContextAlive(context)){
            return "";
        }
        File out = new File(context.getFilesDir().getAbsolutePath() + "/" + dirName);
        if (!out.exists()){
            out.getName();
            out.mkdirs();
        }
        return out.getAbsolutePath();
    }

    /**
     * Writes the bitmap into the app's private files directory as fileName.png, replacing any
     * older file, then asks the media scanner to index it. Returns the absolute path, or null for
     * a null activity or any failure. The bytes follow saveForm, so passing JPEG writes JPEG data
     * under a .png name.
     */
    public static String saveBitmapAsPng(Activity activity, Bitmap bitmap, String folder, String fileName, Bitmap.CompressFormat saveForm) {
        if (activity == null) {
            return null;
        }
        File file = new File(RequestQueueHelper.appendThreeStrings(new StringBuilder().append(getOrCreateFilesDir(activity, folder)), File.separator, fileName, ".png"));
        if (file.exists()) {
            file.exists();
            file.delete();
            file.exists();
        }

        FileOutputStream out = null;
        try{
            out = new FileOutputStream(file);
            // Quality 100; for PNG the value is ignored because the format is lossless.
            bitmap.compress(saveForm, 100, out);
            out.flush();
            out.close();

            file.getAbsolutePath();
            // Tell the media scanner about the new file so that it is immediately available to the user.
            MediaScannerConnection.scanFile(activity, new String[]{ file.getAbsolutePath() }, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            return file.getAbsolutePath();

        }  catch (Throwable e) {
            // On failure the stream may still be open, so it is closed here before null is
            // returned.
            closeQuietly(out);
            e.printStackTrace();
            e.getMessage();
            return null;
        }
    }

    /**
     * Saves the bitmap as a PNG into the shared gallery and returns where it went: a content URI
     * string on 29+, an absolute file path below, or an empty string when the activity is gone or
     * a step fails. src is only used in the debug text sent to Crashlytics.
     */
    public static String saveBitmapAsPngToGallery(Activity activity, Bitmap bitmap, String folder, String fileName, Bitmap.CompressFormat saveForm, String src) {
        if (!AppUtils.isContextAlive(activity)) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= 29) {
            String mPath = "";
            if(AppUtils.isContextAlive(activity)){
                ContentValues mImageDetail = new ContentValues();
                mImageDetail.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".png");
                mImageDetail.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                mImageDetail.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);
                // SIZE is the bitmap's in-memory byte count, not the compressed size: a 1080 x
                // 1920 ARGB_8888 bitmap reports 1080 * 1920 * 4 = 8294400 bytes.
                mImageDetail.put(MediaStore.MediaColumns.SIZE, bitmap.getByteCount());
                mImageDetail.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
                mImageDetail.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
                // IS_PENDING 1 keeps the row hidden from other apps while the bytes are written;
                // it is set back to 0 at the end.
                mImageDetail.put(MediaStore.Images.Media.IS_PENDING, 1);
                ContentResolver resolver = activity.getContentResolver();
                Set<String> externalVolumeSet = MediaStore.getExternalVolumeNames(activity);

                Uri resolvedImageCollectionUri = null;
                // The volume choice prefers the primary external volume, then the generic external
                // one, then whichever name comes first from the set. With no volume there is no
                // collection URI, and the method ends up returning an empty string.
                if (externalVolumeSet != null && !externalVolumeSet.isEmpty()) {
                    List<String> names = new ArrayList<>(externalVolumeSet);
                    String volumeName = null;
                    if (names.size() > 0) {
                        if(names.contains(MediaStore.VOLUME_EXTERNAL_PRIMARY)){
                            volumeName = MediaStore.VOLUME_EXTERNAL_PRIMARY;
                        } else if(names.contains(MediaStore.VOLUME_EXTERNAL)){
                            volumeName = MediaStore.VOLUME_EXTERNAL;
                        } else {
                            volumeName = names.get(0);
                        }
                    }

                    if(volumeName!= null && !volumeName.isEmpty()){
                        resolvedImageCollectionUri = MediaStore.Images.Media.getContentUri(volumeName);
                    }

                }else {
                    resolvedImageCollectionUri = null;
                }
                if(resolver != null && resolvedImageCollectionUri != null){
                    String newAuth = null;
                    // A collection URI without an authority, or with a scheme other than content,
                    // is rejected: the details go to Crashlytics and an empty string is returned
                    // before any row is created.
                    if((newAuth = resolvedImageCollectionUri.getAuthority())== null || newAuth.isEmpty()){
                        String debugInfo = AppUtils.buildDebugInfo(src, resolvedImageCollectionUri, mImageDetail, "Uri hasn't Authenticate.");
                        if(FirebaseCrashlytics.getInstance() != null){
                            FirebaseCrashlytics.getInstance().recordException(new Throwable(debugInfo));
                        }
                        return "";
                    }
                    String scheme = resolvedImageCollectionUri.getScheme();
                    if(!ContentResolver.SCHEME_CONTENT.equals(scheme)){
                        String debugInfo = AppUtils.buildDebugInfo(src, resolvedImageCollectionUri,mImageDetail, "Scheme is not valid : " + scheme);
                        if(FirebaseCrashlytics.getInstance() != null){
                            FirebaseCrashlytics.getInstance().recordException(new Throwable(debugInfo));
                        }
                        return "";
                    }
                    // An exception from insert is reported and ends the method with an empty
                    // string; a null from insert skips the write, the update and the path, which
                    // also gives an empty string.
                    try {
                        resolvedImageCollectionUri = resolver.insert(resolvedImageCollectionUri, mImageDetail);
                    }catch (Throwable throwable){
                        throwable.printStackTrace();
                        String debugInfo = AppUtils.buildDebugInfo(src, resolvedImageCollectionUri, mImageDetail, "contentResolver has insert operation getting crash.");
                        if(FirebaseCrashlytics.getInstance() != null){
                            FirebaseCrashlytics.getInstance().recordException(new Throwable(debugInfo));
                        }
                        return "";
                    }
                    OutputStream resolverOutputStream = null;
                    try {
                        if (resolvedImageCollectionUri != null) {
                            resolverOutputStream = resolver.openOutputStream(resolvedImageCollectionUri);
                            if (resolverOutputStream != null){
                                bitmap.compress(saveForm, 100, resolverOutputStream);
                                resolverOutputStream.flush();
                                resolverOutputStream.close();
                            }
                        }

                    } catch (IOException ioExp) {
                        ioExp.printStackTrace();
                        ioExp.getMessage();
                        // On a write error the new row is deleted, so no pending, empty entry is
                        // left in the gallery.
                        resolver.delete(resolvedImageCollectionUri, null, null);
                        return "";
                    }
                }

                // Clearing the values first means the update only flips IS_PENDING to 0,
                // publishing the finished image.
                mImageDetail.clear();
                mImageDetail.put(MediaStore.Images.Media.IS_PENDING, 0);
                if(resolver != null && resolvedImageCollectionUri != null){
                    int result = resolver.update(resolvedImageCollectionUri, mImageDetail, null, null);
                    resolvedImageCollectionUri.toString();
                }
                if(resolvedImageCollectionUri != null){
                    mPath = resolvedImageCollectionUri.toString();
                }
            }
            return mPath;
        } else {
            // Below 29 the PNG goes to externalStorageDir/folder/fileName.png, replacing any older
            // file, and is then handed to the media scanner.
            File file = new File(RequestQueueHelper.appendThreeStrings(new StringBuilder().append(getOrCreateExternalDir(folder)), File.separator, fileName, ".png"));
            if (file.exists()) {
                file.exists();
                file.delete();
            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(saveForm, 100, out);
                out.flush();
                out.close();
                file.getAbsolutePath();
                // Tell the media scanner about the new file so that it is immediately available to the user.
                MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                return file.getAbsolutePath();
            } catch (Throwable e) {
                closeQuietly(out);
                e.printStackTrace();
                e.getMessage();
                return "";
            }
        }
    }

    /**
     * JPEG counterpart of saveBitmapAsPngToGallery, with the same volume choice, pending flag and
     * return values and a display name ending in .jpg. Unlike the PNG version, an exception from
     * insert propagates to the caller.
     */
    public static String saveBitmapAsJpegToGallery(Activity activity, Bitmap bitmap, String folder, String fileName, Bitmap.CompressFormat saveForm, String src){
        if(!AppUtils.isContextAlive(activity)){
            return "";
        }
        if (Build.VERSION.SDK_INT >= 29){
            String mPath = "";
            ContentValues mImageDetail = new ContentValues();
            mImageDetail.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
            mImageDetail.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            mImageDetail.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);
            mImageDetail.put(MediaStore.MediaColumns.SIZE, bitmap.getByteCount());
            mImageDetail.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
            mImageDetail.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
            mImageDetail.put(MediaStore.Images.Media.IS_PENDING, 1);
            ContentResolver resolver = activity.getContentResolver();
            Set<String> externalVolumeSet = MediaStore.getExternalVolumeNames(activity);

            Uri resolvedImageCollectionUri = null;
            if (externalVolumeSet != null && !externalVolumeSet.isEmpty()) {
                List<String> names = new ArrayList<>(externalVolumeSet);
                String volumeName = null;
                if (names.size() > 0) {
                    if(names.contains(MediaStore.VOLUME_EXTERNAL_PRIMARY)){
                        volumeName = MediaStore.VOLUME_EXTERNAL_PRIMARY;
                    } else if(names.contains(MediaStore.VOLUME_EXTERNAL)){
                        volumeName = MediaStore.VOLUME_EXTERNAL;
                    } else {
                        volumeName = names.get(0);
                    }
                }

                if(volumeName!= null && !volumeName.isEmpty()){
                    resolvedImageCollectionUri = MediaStore.Images.Media.getContentUri(volumeName);
                }

            }else {
                resolvedImageCollectionUri = null;
            }
            if(resolver != null && resolvedImageCollectionUri != null){
                String newAuth = null;
                if((newAuth = resolvedImageCollectionUri.getAuthority())== null || newAuth.isEmpty()){
                    String debugInfo = AppUtils.buildDebugInfo(src, resolvedImageCollectionUri,mImageDetail, "Uri hasn't Authenticate.");
                    if(FirebaseCrashlytics.getInstance() != null){
                        FirebaseCrashlytics.getInstance().recordException(new Throwable(debugInfo));
                    }
                    return "";
                }

                resolvedImageCollectionUri = resolver.insert(resolvedImageCollectionUri, mImageDetail);
                OutputStream resolverOutputStream = null;
                try {
                    if (resolvedImageCollectionUri != null) {
                        resolverOutputStream = resolver.openOutputStream(resolvedImageCollectionUri);
                        if (resolverOutputStream != null){
                            bitmap.compress(saveForm, 100, resolverOutputStream);
                            resolverOutputStream.flush();
                            resolverOutputStream.close();
                        }
                    }

                } catch (IOException ioExp) {
                    ioExp.printStackTrace();
                    ioExp.getMessage();
                    resolver.delete(resolvedImageCollectionUri, null, null);
                    return "";
                }
            }

            mImageDetail.clear();
            mImageDetail.put(MediaStore.Images.Media.IS_PENDING, 0);
            if(resolver != null && resolvedImageCollectionUri != null){
                int result = resolver.update(resolvedImageCollectionUri, mImageDetail, null, null);
                resolvedImageCollectionUri.toString();
            }
            if(resolvedImageCollectionUri != null){
                mPath = resolvedImageCollectionUri.toString();
            }
            return mPath;
        }
        // Below 29 the JPEG is compressed into memory first, so setJfifDensity can patch its
        // header bytes before they are written to externalStorageDir/folder/fileName.jpg.
        File file = new File(RequestQueueHelper.appendThreeStrings(new StringBuilder().append(getOrCreateExternalDir(folder)), File.separator, fileName, ".jpg"));
        if (file.exists()) {
            file.exists();
            file.delete();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            bitmap.compress(saveForm, 100, outStream);
            byte[] byteArray = outStream.toByteArray();
            setJfifDensity(byteArray);
            // write the patched bytes to disk
            out.write(byteArray);


            out.close();

            file.getAbsolutePath();
            // Tell the media scanner about the new file so that it is immediately available to the user.
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            return file.getAbsolutePath();
        } catch (Throwable e) {
            closeQuietly(out);
            e.printStackTrace();
            e.getMessage();
            return "";
        }
    }

    /**
     * Writes a JPEG, patched by setJfifDensity, into the app's private files directory and returns
     * its absolute path, or null for a null activity or any failure.
     */
    public static String saveBitmapAsJpeg(Activity activity, Bitmap bitmap, String folder, String fileName, Bitmap.CompressFormat saveForm) {
        if (activity == null) {
            return null;
        }
        File file = new File(RequestQueueHelper.appendThreeStrings(new StringBuilder().append(getOrCreateFilesDir(activity, folder)), File.separator, fileName, ".jpg"));
        if (file.exists()){
            // The old file is deleted inside this log message: the concatenation calls exists()
            // and then delete(), left to right, so removing this log line would also stop the old
            // file from being deleted.
            Log.i("fileUtils", "Exists?? " + file.exists() + " && "+file.delete());
            Log.i("fileUtils", "Exists?? " + file.exists());
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);

            // convert bitmap to byte array
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // Compressing to a byte array first lets the header be patched in place before
            // anything reaches the file.
            bitmap.compress(saveForm, 100, outStream);
            byte[] byteArray = outStream.toByteArray();
            setJfifDensity(byteArray);
            // write the patched bytes to disk
            out.write(byteArray);


            out.close();
            Log.i(TAG, "Saved: " + file.getAbsolutePath());
            // Tell the media scanner about the new file so that it is immediately available to the user.
            MediaScannerConnection.scanFile(activity, new String[]{ file.getAbsolutePath() }, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            return file.getAbsolutePath();

        } catch (Throwable e) {
            closeQuietly(out);
            e.printStackTrace();
            Log.e(TAG, "Error: " + e.getMessage());
            return null;
        }
    }

    // Patches the JFIF header: density unit = DPI, X and Y density = 300.
    public static void setJfifDensity(byte[] byteArray) {
        // Overwrites indexes 13 to 17 of the array in place, so the caller's array carries the
        // change to disk. The array must hold at least 18 bytes, otherwise an
        // ArrayIndexOutOfBoundsException is thrown.
        byteArray[13] = (byte) (0x1);
        byteArray[14] = (byte) (0x1);
        byteArray[15] = (byte) (0x2C);
        byteArray[16] = (byte) (0x1);
        byteArray[17] = (byte) (0x2C);
    }

    /**
     * Closes when non-null and prints an IOException instead of throwing it, so it can run in
     * finally or catch blocks without masking the first error.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases a non-null retriever and ignores any Throwable from release, so cleanup cannot
     * replace a result already computed.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Throwable e) {
                // ignore release failures
            }
        }
    }
}
