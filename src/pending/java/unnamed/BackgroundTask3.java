package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.onestory.storymaker.R;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.video.ui.activity.ShareImgActivityVideo;
import com.video.ui.videcrop.VideoCropActivity;
import com.video.ui.videotrim.features.trim.VideoTrimmerActivity;
import com.video.ui.videotrim.widget.VideoTrimmerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Runs one of many small jobs picked by type; what first and second hold, and which thread the job
 * expects, depends on the type.
 */
public final class BackgroundTask3 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public BackgroundTask3(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                DialogHolder holder = (DialogHolder) this.first;
                MessageDialogFragment fragment = holder.fragment;
                Activity hostActivity = fragment.hostActivity;
                // The toast needs the host activity and an attached fragment; the dismiss is
                // checked again on its own, so it can still run when the toast was skipped.
                if (hostActivity != null && fragment.isAdded()) {
                    Toast.makeText(hostActivity, (String) this.second, 1).show();
                }
                if (ActivityUtils.isActive(holder.fragment.hostActivity) && holder.fragment.isAdded()) {
                    holder.fragment.dismissAllowingStateLoss();
                }
                return;
            }
            case 1: {
                // first is the type 2 task that posted this one, so its own first holds the
                // callback.
                JsonLoadCallback callback = (JsonLoadCallback) ((BackgroundTask3) this.first).first;
                if (callback != null) {
                    Log.println(4, "com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity", "onJsonLoaded: IsizeFound");
                    ImageSize resultSize = (ImageSize) this.second;
                    ObCShapeMainActivity activity = (ObCShapeMainActivity) callback.activity;
                    // A null size means the load failed and the activity shows an error instead.
                    if (resultSize != null) {
                        // Reads only the image bounds to fill in the unknown size.
                        if (resultSize.height == -1) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(resultSize.path, options);
                            resultSize.width = options.outWidth;
                            resultSize.height = options.outHeight;
                        }
                        int height = resultSize.height;
                        if (resultSize.width == -1) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(resultSize.path, options);
                            resultSize.width = options.outWidth;
                            resultSize.height = options.outHeight;
                        }
                        int width = resultSize.width;
                        // Each side is clamped to 1920, and 0 also becomes 1920: height 4000 gives
                        // 1920, height 1080 stays 1080.
                        activity.applyImageSize(height > 1920 || height == 0 ? 1920 : height,
                                width > 1920 || width == 0 ? 1920 : width, (String) callback.imagePath);
                    } else {
                        activity.showLoadError();
                    }
                }
                return;
            }
            case 2:
                // Runs off the main thread; the result and any failure are both posted back to the
                // main looper.
                Log.println(3, "ObCShapeJsonLoader", "loadJSONFromAsset: is running on thread: " + Thread.currentThread().getName());
                try {
                    ImageSize imageSize = new ImageSize();
                    imageSize.path = (String) this.second;
                    imageSize.width = -1;
                    imageSize.height = -1;
                    // Passes this task as first so the type 1 job can reach the callback.
                    new Handler(Looper.getMainLooper()).post(new BackgroundTask3(1, this, imageSize));
                } catch (Exception e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(this, e));
                }
                return;
            case 3: {
                FontPickerFragment fragment = (FontPickerFragment) ((EventDispatcher) this.first).target;
                List pickedFiles = (List) this.second;
                // A null or empty pick falls through to the "failed to choose" message.
                if (pickedFiles != null && pickedFiles.size() > 0) {
                    fragment.getCacheDirectory();
                    // The font directory is emptied and recreated before any file is copied into
                    // it.
                    CacheDirectory.clearDirectory(fragment.fontDirectory);
                    ErrorReporter.logStep();
                    fragment.getCacheDirectory();
                    CacheDirectory.ensureDirectory(fragment.fontDirectory);
                    ErrorReporter.logStep();
                    for (PickedFile file : (List<PickedFile>) pickedFiles) {
                        String sourcePath = file.sourcePath;
                        if (sourcePath != null && !sourcePath.isEmpty()) {
                            String source = file.sourcePath;
                            // With no dot, lastIndexOf returns -1 and the whole path is taken as
                            // the extension, which then fails the ttf/otf test.
                            String sourceExtension = source.substring(source.lastIndexOf(".") + 1, source.length()).toLowerCase();
                            if (sourceExtension.equalsIgnoreCase("ttf") || sourceExtension.equalsIgnoreCase("otf")) {
                                String originalName = file.fileName;
                                if (originalName != null && !originalName.isEmpty()) {
                                    String name = file.fileName;
                                    String fileName = "";
                                    if (name != null && !name.isEmpty()) {
                                        // Strips only the last extension: "My.Font.ttf" becomes
                                        // "My.Font".
                                        fileName = name.replaceFirst("[.][^.]+$", "");
                                        ErrorReporter.logStep();
                                        boolean valid = false;
                                        try {
                                            // Only letters, digits and underscore pass;
                                            // "Roboto_Bold" keeps its name, "My Font" does not.
                                            valid = Pattern.matches("^[A-Za-z0-9_]+$", fileName);
                                            if (valid) {
                                                ErrorReporter.logStep();
                                            } else {
                                                ErrorReporter.logStep();
                                            }
                                        } catch (PatternSyntaxException e) {
                                            e.printStackTrace();
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                        // Names with other characters are replaced by a generated one.
                                        if (!valid) {
                                            // Thirteen hex characters from a UUID plus the current
                                            // time keep generated names apart.
                                            String randomPart = UUID.randomUUID().toString().replace("-", "").substring(0, 13);
                                            ErrorReporter.logStep();
                                            fileName = "".concat(randomPart).concat("_").concat("font_file")
                                                    .concat("_file_" + System.currentTimeMillis());
                                            ErrorReporter.logStep();
                                        }
                                    }
                                    String currentName = file.fileName;
                                    // The extension is lowercased, so "Roboto.TTF" is stored as
                                    // "Roboto.ttf".
                                    String extension = ".".concat(currentName.substring(currentName.lastIndexOf(".") + 1, currentName.length()).toLowerCase());
                                    ErrorReporter.logStep();
                                    String fontFileName = fileName.concat(extension);
                                    String targetPath = fragment.fontDirectory.concat(File.separator).concat(fontFileName);
                                    fragment.getCacheDirectory();
                                    // An existing file with the same name is never overwritten;
                                    // the user gets the "exists" message instead.
                                    if (!CacheDirectory.fileExists(targetPath)) {
                                        fragment.getCacheDirectory();
                                        boolean success = CacheDirectory.copyFile(file.sourcePath, targetPath);
                                        ErrorReporter.logStep();
                                        // The picked file is pointed at the copy before the result
                                        // is checked, so the type 4 job reads the new name and
                                        // path.
                                        file.fileName = fontFileName;
                                        file.sourcePath = targetPath;
                                        if (success) {
                                            // Registering the font in the saved list happens on
                                            // the AsyncTask executor, away from this thread.
                                            AsyncTask.execute(new BackgroundTask3(4, fragment, file));
                                            MultiTypeHolder.getDefaultInstance().saveRefreshList(true);
                                            fragment.hideProgress();
                                            fragment.showMessage(fragment.getString(R.string.ob_font_custom_success));
                                            continue;
                                        }
                                        ErrorReporter.logStep();
                                        fragment.hideProgress();
                                        fragment.showMessage(fragment.getString(R.string.ob_font_err_valid_font));
                                        continue;
                                    }
                                    fragment.hideProgress();
                                    fragment.showMessage(fragment.getString(R.string.ob_font_err_exist));
                                    continue;
                                }
                            }
                        }
                        // Reached for a missing source path, a non-ttf/otf extension or an empty
                        // file name; the loop then moves on to the next file.
                        ErrorReporter.logStep();
                        fragment.hideProgress();
                        fragment.showMessage(fragment.getString(R.string.ob_font_err_valid_font));
                    }
                    return;
                }
                fragment.hideProgress();
                fragment.showMessage(fragment.getString(R.string.ob_font_failed_choose_font));
                ErrorReporter.logStep();
                return;
            }
            case 4: {
                PickedFile file = (PickedFile) this.second;
                if (file == null || file.sourcePath == null || file.sourcePath.isEmpty()) break;
                // Built from the font directory and the new file name that type 3 stored on the
                // picked file.
                String fontUrl = ActivityUtils.toFontUrl(((FontPickerFragment) this.first).fontDirectory + "/" + file.fileName);
                String sourcePath = file.sourcePath;
                String fontName;
                try {
                    fontName = (String) FontNameResolver.resolve(sourcePath).name;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // A font whose name cannot be read is listed as "Custom".
                    fontName = "Custom";
                }
                FontItem fontItem = new FontItem();
                fontItem.setFontUrl(fontUrl);
                // Catalog id 22071995 marks the catalog that holds user-added fonts.
                fontItem.setCatalogId(22071995);
                fontItem.setFontName(fontName);
                fontItem.setFontFile(file.fileName);
                fontItem.setFontId(0);
                String fontListJson = MultiTypeHolder.getDefaultInstance().getFontListJson();
                ResponseWrapper resultObj = AppConfig.getInstance().getGson().fromJson(fontListJson, ResponseWrapper.class);
                // Without a stored font list that has at least one family, nothing is added or
                // saved.
                if (resultObj == null || resultObj.getData() == null || resultObj.getData().getFontFamily() == null
                        || CommonUtils.fontFamilyCount(resultObj) <= 0) break;
                Iterator<FontCatalog> iterator = resultObj.getData().getFontFamily().iterator();
                while (true) {
                    // No custom catalog yet: one is created at the top.
                    if (!iterator.hasNext()) {
                        FontCatalog newCatalog = new FontCatalog();
                        newCatalog.setCatalogId(22071995);
                        newCatalog.setName(fontName);
                        newCatalog.setIsFree(1);
                        newCatalog.setIsOffline(0);
                        ArrayList<FontItem> fontList = new ArrayList<>();
                        fontList.add(fontItem);
                        newCatalog.setFontList(fontList);
                        resultObj.getData().getFontFamily().add(0, newCatalog);
                        break;
                    }
                    FontCatalog catalog = iterator.next();
                    if (catalog.getCatalogId().intValue() != 22071995) {
                        continue;
                    }
                    // A matching catalog with a null font list gets nothing added, and no new
                    // catalog is made for it.
                    if (catalog.getFontList() != null) {
                        catalog.getFontList().add(0, fontItem);
                        // A custom catalog takes the first font's name; once it holds two or more
                        // it is renamed "Custom".
                        if (catalog.getFontList().size() > 1) {
                            catalog.setName("Custom");
                        }
                    }
                    break;
                }
                // The updated list is handed on as a background job with type 6.
                AsyncTask.execute(new DispatchRunnable2(resultObj, 6));
                break;
            }
            case 5: {
                // A null callback drops the result; 5 reports success and 6 reports failure.
                TaskCallback callback = (TaskCallback) ((MultiTaskRunnable) this.first).target;
                if (callback == null) break;
                callback.setValue((String) this.second);
                break;
            }
            case 6: {
                TaskCallback callback = (TaskCallback) ((MultiTaskRunnable) this.first).target;
                if (callback == null) break;
                callback.handleException((Exception) this.second);
                break;
            }
            case 7: {
                // Nothing happens without a connection.
                if (!ErrorReporter.checkConnectivity((Context) this.second)) break;
                ChoiceDialog dialog = (ChoiceDialog) this.first;
                int selectedIndex = dialog.selectedIndex;
                // Set even when nothing is selected; -1 means no item is selected and stops here.
                dialog.pendingSelection = true;
                if (selectedIndex == -1) break;
                Objects.toString(dialog.items);
                dialog.onItemSelected(dialog.selectedIndex);
                break;
            }
            case 8:
                ((ListHolder) this.first).adapter.handleEvent((EventData) this.second);
                break;
            case 9: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.first;
                PickedFile pickedImage = (PickedImage) this.second;
                if (pickedImage != null) {
                    String sourcePath = pickedImage.sourcePath;
                    BackgroundPickImageFragment fragment = (BackgroundPickImageFragment) dispatcher.target;
                    String extension = FileUtils.getFileExtension(sourcePath);
                    // Only these three extensions are accepted, compared exactly as returned.
                    if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {
                        fragment.showSnackbar("Please select valid file.");
                    } else if (new File(sourcePath).length() > 10485760L) {
                        fragment.showSnackbar(fragment.getString(R.string.err_img_too_large));
                        // imagePath is set only on success, so this removes the file at the path
                        // kept from an earlier pick.
                        FileUtils.deleteFileAt(fragment.imagePath);
                    } else {
                        fragment.imagePath = sourcePath;
                        fragment.startCrop(fragment.sampleWidth, fragment.sampleHeight);
                    }
                } else {
                    ((BackgroundPickImageFragment) dispatcher.target).showSnackbar("Failed to choose image");
                }
                break;
            }
            case 10: {
                EventDispatcher dispatcher = (EventDispatcher) this.first;
                PickedFile pickedImage = (PickedImage) this.second;
                if (pickedImage != null) {
                    String sourcePath = pickedImage.sourcePath;
                    StickerImagePickerFragment fragment = (StickerImagePickerFragment) dispatcher.target;
                    String extension = FileUtils.getFileExtension(sourcePath);
                    if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {
                        fragment.showSnackbar("Please select valid file.");
                    } else if (new File(sourcePath).length() > 10485760L) {
                        fragment.showSnackbar(fragment.getString(R.string.err_img_too_large));
                        FileUtils.deleteFileAt(fragment.imagePath);
                    } else {
                        fragment.imagePath = sourcePath;
                        fragment.startCrop();
                    }
                } else {
                    ((StickerImagePickerFragment) dispatcher.target).showSnackbar("Failed to choose image");
                }
                break;
            }
            case 11: {
                ActionHandler handler = (ActionHandler) this.first;
                PickedFile pickedImage = (PickedImage) this.second;
                if (pickedImage != null) {
                    String sourcePath = pickedImage.sourcePath;
                    ImagePickerFragment fragment = (ImagePickerFragment) handler.target;
                    String extension = FileUtils.getFileExtension(sourcePath);
                    if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {
                        fragment.showSnackbar("Please select valid file.");
                    } else if (new File(sourcePath).length() > 10485760L) {
                        fragment.showSnackbar(fragment.getString(R.string.err_img_too_large));
                        FileUtils.deleteFileAt(fragment.imagePath);
                    } else {
                        fragment.imagePath = sourcePath;
                        fragment.startCrop();
                    }
                } else {
                    ((ImagePickerFragment) handler.target).showSnackbar("Failed to choose image");
                }
                break;
            }
            case 12:
                try {
                    ((ThreadPriorityHolder) this.first).getClass();
                    // Priority 10 is the background thread level. A null first throws at getClass,
                    // the catch swallows it, and the runnable still runs.
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable throwable) {
                }
                ((Runnable) this.second).run();
                return;
            case 13:
                ((androidx.core.util.Consumer) this.second).accept(this.first);
                break;
            case 14: {
                Releasable releasable = (Releasable) this.second;
                try {
                    ((Runnable) this.first).run();
                } finally {
                    // The release runs even if the runnable throws.
                    releasable.release();
                }
                return;
            }
            case 15: {
                ShareImgActivityVideo activity = (ShareImgActivityVideo) this.first;
                String path = (String) this.second;
                try {
                    if (path != null) {
                        activity.loaderView.setVisibility(0);
                        String extension = FileUtils.getFileExtension(path);
                        // A GIF goes through the animated loader with animation turned off; any
                        // other file uses the static view.
                        if (!extension.equals("gif")) {
                            FileUtils.toFileUriString(path);
                            activity.previewImage.setVisibility(0);
                            activity.staticView.setVisibility(0);
                            activity.gifView.setVisibility(8);
                            activity.imageLoader.load(activity.previewImage,
                                    !path.startsWith("content://") ? FileUtils.toFileUriString(path) : path,
                                    new LoadCallback(this, 1), LoadPriority.IMMEDIATE);
                        } else {
                            FileUtils.toFileUriString(path);
                            activity.previewImage.setVisibility(0);
                            activity.gifView.setVisibility(0);
                            activity.staticView.setVisibility(8);
                            activity.imageLoader.loadAnimated(activity.previewImage,
                                    !path.startsWith("content://") ? FileUtils.toFileUriString(path) : path,
                                    (TypedKey) new TypedKey().with(LoaderOptions.DONT_ANIMATE, Boolean.TRUE),
                                    new LoadCallback(this, 0), LoadPriority.IMMEDIATE);
                        }
                    } else {
                        activity.loadingView.setVisibility(8);
                        activity.loaderView.setVisibility(8);
                        // A null path hides both loaders and shows the placeholder image.
                        activity.previewImage.setImageResource(R.drawable.app_img_loader);
                    }
                } catch (Throwable throwable) {
                    // Any failure while loading hides the loaders so they do not spin forever.
                    activity.loadingView.setVisibility(8);
                    activity.loaderView.setVisibility(8);
                    throwable.printStackTrace();
                }
                return;
            }
            case 16: {
                androidx.fragment.app.f controller = (androidx.fragment.app.f) this.first;
                ArrayList pending = controller.b;
                androidx.fragment.app.z operation = (androidx.fragment.app.z) this.second;
                pending.remove(operation);
                controller.c.remove(operation);
                break;
            }
            case 17: {
                NativeTarget listener = (NativeTarget) this.first;
                VideoCropActivity activity = (VideoCropActivity) listener.target;
                activity.stopped = true;
                String output = ((ImageResult) this.second).message;
                // Turns the time= value of the log line into a percentage of the duration.
                Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
                Scanner scanner = new Scanner(output);
                int progress;
                try {
                    String time = scanner.findWithinHorizon(pattern, 0);
                    if (time != null) {
                        String[] parts = time.split(":");
                        if (activity.durationMillis != 0L) {
                            int hours = Integer.parseInt(parts[0]) * 3600;
                            // time=00:01:30.50 with a duration of 180000 ms gives 90.5 / 180 ×
                            // 100, about 50.
                            progress = (int) ((Integer.parseInt(parts[1]) * 60 + hours + Float.parseFloat(parts[2]))
                                    / (activity.durationMillis / 1000L) * 100.0f);
                        } else {
                            progress = 0;
                        }
                    } else {
                        progress = 0;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    progress = 0;
                }
                VideoCropActivity cropActivity = (VideoCropActivity) listener.target;
                // Progress only moves forward: a lower value, including the 0 from a parse
                // failure, leaves the bar as it is. The shown value is capped at 99.
                if (progress >= cropActivity.lastProgressValue) {
                    cropActivity.lastProgressValue = progress;
                    VideoCropActivity.updateProgress(cropActivity, progress > 99 ? 99 : progress);
                }
                break;
            }
            case 18: {
                DialogAndCallbackListener listener = (DialogAndCallbackListener) this.first;
                ((VideoSaveFragment) listener.target).isSaveProcessStart = true;
                int progress = VideoSaveFragment.parseProgress((VideoSaveFragment) listener.target, ((ImageResult) this.second).message);
                // Same forward-only rule as the crop progress, capped at 99.
                if (progress >= ((VideoSaveFragment) listener.target).tempProgress) {
                    ((VideoSaveFragment) listener.target).tempProgress = progress;
                    VideoSaveFragment.updateProgress((VideoSaveFragment) listener.target, progress > 99 ? 99 : progress);
                }
                break;
            }
            case 19: {
                TrimTarget target = (TrimTarget) ((CallbackDispatcher) this.first).target;
                String output = ((ImageResult) this.second).message;
                // Uses the fixed trim duration, not a duration stored on the activity.
                long durationMillis = TrimConstants.DURATION_MS;
                VideoTrimmerActivity activity = (VideoTrimmerActivity) target;
                Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
                Scanner scanner = new Scanner(output);
                float floatValue;
                try {
                    String time = scanner.findWithinHorizon(pattern, 0);
                    if (time != null) {
                        String[] parts = time.split(":");
                        if (durationMillis != 0L) {
                            int hours = Integer.parseInt(parts[0]) * 3600;
                            floatValue = (Integer.parseInt(parts[1]) * 60 + hours + Float.parseFloat(parts[2]))
                                    / (durationMillis / 1000L) * 100.0f;
                        } else {
                            floatValue = 0.0f;
                        }
                    } else {
                        floatValue = 0.0f;
                    }
                } catch (Throwable throwable) {
                    floatValue = 0.0f;
                    throwable.printStackTrace();
                }
                int progress = (int) floatValue;
                if (progress >= activity.lastProgress) {
                    activity.lastProgress = progress;
                    if (progress > 99) {
                        progress = 99;
                    }
                    ProgressBar progressBar = VideoTrimmerActivity.progressBar;
                    // The bar and text are static fields, checked for null before use.
                    if (progressBar != null && VideoTrimmerActivity.progressText != null) {
                        progressBar.setProgress(progress);
                        VideoTrimmerActivity.progressText.setText(progress + "%");
                    }
                }
                break;
            }
            case 20: {
                EventDispatcher dispatcher = (EventDispatcher) this.first;
                VideoTrimmerView trimmerView = (VideoTrimmerView) dispatcher.target;
                String output = ((ImageResult) this.second).message;
                Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
                Scanner scanner = new Scanner(output);
                int progress;
                try {
                    String time = scanner.findWithinHorizon(pattern, 0);
                    if (time != null) {
                        String[] parts = time.split(":");
                        if (trimmerView.durationMillis != 0L) {
                            int hours = Integer.parseInt(parts[0]) * 3600;
                            progress = (int) ((Integer.parseInt(parts[1]) * 60 + hours + Float.parseFloat(parts[2]))
                                    / (trimmerView.durationMillis / 1000L) * 100.0f);
                        } else {
                            progress = 0;
                        }
                    } else {
                        progress = 0;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    progress = 0;
                }
                VideoTrimmerView view = (VideoTrimmerView) dispatcher.target;
                // Unlike the other progress jobs, this one can move backwards; 0 switches the bar
                // to indeterminate.
                if (progress > 99) {
                    progress = 99;
                }
                ProgressBar progressBar = view.progressBar;
                if (progressBar != null && view.progressText != null) {
                    if (progress == 0) {
                        progressBar.setIndeterminate(true);
                    } else {
                        progressBar.setIndeterminate(false);
                    }
                    view.progressBar.setProgress(progress);
                    view.progressText.setText(progress + "%");
                }
                break;
            }
            case 21: {
                ThumbnailAdapter adapter = ((VideoTrimmerView) this.first).adapter;
                // Thumbnails are appended to the adapter's list, then every item is redrawn; a
                // null adapter drops them.
                if (adapter == null) break;
                adapter.items.addAll((ArrayList) this.second);
                adapter.notifyDataSetChanged();
                break;
            }
            case 22: {
                // Both targets are weak references and either may already be cleared. The release
                // runs before the runnable.
                Runnable runnable = (Runnable) ((WeakReference) this.second).get();
                Dismissable dismissable = (Dismissable) ((WeakReference) this.first).get();
                if (dismissable != null) {
                    dismissable.release();
                }
                if (runnable == null) break;
                runnable.run();
                break;
            }
            case 23: {
                BillingClientImpl client = (BillingClientImpl) this.second;
                BillingResult errorResult = BillingConstants.ERROR_RESULT;
                client.sendLog(BillingResultFactory.create(24, 9, errorResult));
                zzai emptyList = zzai.zzk();
                ((ResultSink) this.first).onResult(errorResult, emptyList);
                break;
            }
            case 24: {
                BillingClientImpl client = (BillingClientImpl) this.second;
                BillingResult errorResult = BillingConstants.ERROR_RESULT;
                client.sendLog(BillingResultFactory.create(24, 7, errorResult));
                ArrayList list = new ArrayList<>();
                ((DatabaseConfig) this.first).handleResult(errorResult, list);
                break;
            }
            case 25: {
                BillingClientImpl client = (BillingClientImpl) this.second;
                BillingResult result = (BillingResult) this.first;
                if (client.broadcastManager.listener != null) {
                    // Passes the result on with a null list; with no listener set, only a warning
                    // is logged.
                    client.broadcastManager.listener.onResult(result, null);
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                }
                break;
            }
            case 26: {
                BillingClientImpl client = (BillingClientImpl) this.second;
                BillingResult errorResult = BillingConstants.ERROR_RESULT;
                client.sendLog(BillingResultFactory.create(24, 3, errorResult));
                ((MultiTypeHolder) this.first).onAcknowledgePurchaseResponse(errorResult);
                break;
            }
            default: {
                // Acts as a timeout: a task still running is cancelled with interruption, then the
                // timeout action runs if one is given.
                Future future = (Future) this.second;
                if (future.isDone() || future.isCancelled()) break;
                future.cancel(true);
                zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                Runnable onTimeout = (Runnable) this.first;
                if (onTimeout == null) break;
                onTimeout.run();
                return;
            }
        }
    }

    /**
     * Argument order differs from the other constructor: the first argument becomes second and the
     * third becomes first.
     */
    public BackgroundTask3(Object object, int n, Object object2, boolean bl) {
        this.type = n;
        this.second = object;
        this.first = object2;
    }
}
