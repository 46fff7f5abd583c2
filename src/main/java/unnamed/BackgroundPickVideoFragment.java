/*
 * Lets the user pick a background video from the gallery or capture one with the camera, then
 * routes it by length and shape to a trimmer, a cropper or an editor. onCreate reads the sample
 * size, ratio and create-your-own flag from the arguments and prepares the work folder and crop
 * output path. onClick sets pickMode and either runs a Dexter permission check or calls pickVideo.
 * Results come back through onActivityResult and onVideoPicked. processSelectedVideo reads the
 * duration and first-frame size, sends videos of a minute or more to VideoTrimmerActivity (request
 * 777) and the rest to openEditorForImage. Trim results go to VideoCropActivity (request 200), and
 * crop results reach openEditorForImage.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.StoryMakerApplication;
import com.core.pojo.BackgroundJson;
import com.core.pojo.FrameJson;
import com.core.pojo.JsonListObj;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.R;
import com.video.ui.activity.EditorActivityVideo;
import com.video.ui.activity.LandScapEditorActivityVideo;
import com.video.ui.background.new_ui.BackgroundActivityLandscapeVideo;
import com.video.ui.background.new_ui.BackgroundActivityPortraitVideo;
import com.video.ui.videcrop.VideoCropActivity;
import com.video.ui.videotrim.features.trim.VideoTrimmerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackgroundPickVideoFragment extends BaseFragment2 implements View.OnClickListener, VideoPickCallbacks {

    /**
     * Value of pickMode before any button is pressed; onClick sets 1 for choose, 2 for capture and
     * 3 for converted.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Built from the host in onCreate; the copy in onActivityResult uses the static
     * CacheDirectory.copyFile instead of this instance.
     */
    public CacheDirectory videoCopier;

    //--------- Views --------///
    public LinearLayout snackbarContainer;
    public CardView chooseVideoButton;
    public CardView captureVideoButton;
    public CardView convertedVideoButton;

    public Activity hostActivity;

    //media
    public VideoPicker videoPicker;
    /**
     * Path returned by captureVideo. Request 6444 reads it to seed a recreated camera picker, and
     * also uses it as the file to process when the result is not OK or carries no data.
     */
    public String capturedVideoPath;
    /**
     * Gallery-mode picker (type 1), used by pickMode 1 and by request 5333; videoPicker holds the
     * camera-mode one (type 0).
     */
    public VideoPicker trimPicker;

    public AppPrefs jsonStorage;
    public BusinessCardRepository editSaver;

    //Pick mode
    public int pickMode = DEFAULT_STATE;

    /**
     * Read from the arguments in onCreate and forwarded unchanged to the trimmer intent.
     */
    public float sampleWidth = 0;
    public float sampleHeight = 0;
    /**
     * When true and both ratios are positive, openEditorForImage saves a new document and opens an
     * editor instead of returning a result to the host.
     */
    public boolean createYourOwn = false;

    /**
     * Set by onVideoPicked, reset to "" once the trimmer is launched, and set to null in
     * onDestroy.
     */
    public String trimmedVideoPath = "";

    /**
     * Destination handed to VideoCropActivity; it is fixed once per onCreate, so every crop
     * started by this instance targets the same file name.
     */
    public String cropOutputPath = "";
    public String cropFileName = "";
    /**
     * Folder that receives copies of captured videos whose paths contain spaces, commas or text
     * between two @ signs.
     */
    public String workDir = "";

    /**
     * Target aspect sizes. They stay 0 until set from the arguments or from the first frame in
     * processSelectedVideo, and they decide editor orientation and crop shape.
     */
    public float imageRatioWidth = 0;
    public float imageRatioHeight = 0;
    /**
     * Last measured duration in milliseconds, compared against 60000 to decide whether to trim.
     */
    public long videoDurationMs = 0;

    /**
     * One callback object, tagged 7, serves as listener for both pickers, so gallery and camera
     * results reach the same handler.
     */
    public final TaggedCallback pickerListener = new TaggedCallback(this, 7);

    /**
     * Shows a dialog asking the user to grant the permissions in the app settings.
     */
    public static void showSettingsDialog(BackgroundPickVideoFragment fragment) {
        AlertDialogFragment alertDialogFragment = DialogFactory.newInstance("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");
        alertDialogFragment.dialogListener = new MultiRoleHandler(fragment, 6);
        // The dialog is shown only while the host activity is alive; otherwise it is dropped
        // unshown.
        if (AppUtils.isContextAlive(fragment.hostActivity)) {
            AlertDialogFragment.showDialog(alertDialogFragment, fragment.hostActivity);
        }
    }

    @Override
    public final void pickVideo(AppCompatActivity activity) {

        // Returns early when the activity is gone or the fragment is detached, because the sheet
        // needs both.
        if (!AppUtils.isContextAlive(activity) || !isAdded())
            return;

        Bundle args = RequestQueueHelper.createBundle("come_from", "bg_pick_video_screen");

        ActionHandler.getInstance().showBottomExportSheet(activity, args, new MultiModeCoder(7));

    }

    @Override
    public final void showSnackbar(String message) {
    }

    @Override
    public final void enableAdPause() {
        // onVideoPicked launches the trimmer only while this flag is true.
        StoryMakerApplication.initFlag = true;
    }

    @Override
    public final void storeAuthToken(String path) {
        // The token is stored first and then read back, so the shared config holds exactly what
        // SessionManager returns.
        SessionManager.getInstance().setSessionToken(path);
        ConfigBuilder.getInstance().sessionToken = SessionManager.getInstance().getSessionToken();
    }

    @Override
    public final void showMoreAppsAd() {

        if (AppUtils.isContextAlive(baseActivity) && isAdded()) {
            AppStoreHelper.getInstance().openAdsMainActivity(baseActivity);
        }

    }

    @Override
    public final void disableAdPause() {
        // Once the flag is false, onVideoPicked still records the path but no longer opens the
        // trimmer.
        StoryMakerApplication.initFlag = false;
    }

    @Override
    public final void onVideoPicked(String videoPath) {

        // The path is saved before the gate, so it is kept even when the trimmer is not launched.
        trimmedVideoPath = videoPath;

        // The trimmer launches only after enableAdPause and before disableAdPause, and only for a
        // non-empty path.
        if (StoryMakerApplication.initFlag && AppUtils.isContextAlive(hostActivity) && isAdded()) {

            if (trimmedVideoPath != null && !trimmedVideoPath.isEmpty()) {
                Intent trimIntent = new Intent(hostActivity, VideoTrimmerActivity.class);
                trimIntent.putExtra("selected_video", trimmedVideoPath);
                hostActivity.startActivityForResult(trimIntent, 777);
                // Reset after launch, so the field only holds a path that has not yet been sent to
                // the trimmer.
                trimmedVideoPath = "";
            }
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host is copied from baseActivity after super.onAttach. The prefs and repository
        // built here are required by openEditorForImage: in the create-your-own branch it does
        // nothing if either is null.
        this.hostActivity = baseActivity;
        jsonStorage = new AppPrefs(baseActivity);
        editSaver = new BusinessCardRepository(baseActivity);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses hostActivity, which relies on onAttach having run before onCreate.
        videoCopier = new CacheDirectory(hostActivity);
        workDir = FileUtils.getOrCreateFilesDir(hostActivity, StoryMakerApplication.bgVideoFolder);
        cropFileName = FileUtils.generateUniqueFileName("crop_video");
        StringBuilder pathBuilder = new StringBuilder();
        // The output is the crop folder plus a separator, the unique "crop_video" name and ".mp4",
        // so each fragment instance gets its own crop file.
        cropOutputPath = CommonUtils.appendTwoStrings(pathBuilder.append(FileUtils.getOrCreateFilesDir(hostActivity, StoryMakerApplication.bgVideoCropFolder)).append(File.separator), cropFileName, ".mp4");

        Bundle bundleData = this.getArguments();

        if (bundleData != null) {
            bundleData.getFloat("sample_height");
            bundleData.getFloat("sample_width");
            bundleData.getBoolean("selected_create_your_own");

            // Missing keys read as 0 and false. Without arguments, the ratios are later taken from
            // the video's first frame and openEditorForImage returns a result to the host.
            sampleHeight = bundleData.getFloat("sample_height");
            sampleWidth = bundleData.getFloat("sample_width");
            createYourOwn = bundleData.getBoolean("selected_create_your_own");

            imageRatioWidth = bundleData.getFloat("image_ratio_width");
            imageRatioHeight = bundleData.getFloat("image_ratio_height");

        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.onestory.storymaker.R.layout.background_pick_your_own_video, container, false);

        chooseVideoButton = view.findViewById(com.onestory.storymaker.R.id.btnChooseVideo);
        captureVideoButton = view.findViewById(com.onestory.storymaker.R.id.btnCaptureVideo);
        convertedVideoButton = view.findViewById(com.onestory.storymaker.R.id.btnConvertedVideo);

        return view;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached only when the layout supplied all three buttons.
        if (chooseVideoButton != null && captureVideoButton != null && convertedVideoButton != null) {

            chooseVideoButton.setOnClickListener(this);
            captureVideoButton.setOnClickListener(this);
            convertedVideoButton.setOnClickListener(this);

        }

        if (AppUtils.isContextAlive(hostActivity)) {
            // The shared ConfigBuilder is filled (video list, listType 2, category 1002, token,
            // orientation, base URL, app id, ad-free state) before the child ContentFragment is
            // committed into loadChildFragment.
            ConfigBuilder config = ConfigBuilder.getInstance();
            config.sessionToken = SessionManager.getInstance().getSessionToken();
            config.orientation = getResources().getConfiguration().orientation;
            config.baseUrl = ApiConstants.BASE_URL;
            config.appId = ApiConstants.APP_ID;
            config.isPurchased = SessionManager.getInstance().isPurchasedAdFree();
            config.listType = 2;
            config.isVideo = true;
            config.categoryId = 1002;

            ContentFragment contentFragment = new ContentFragment();

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack(ContentFragment.class.getName());
            fragmentTransaction.replace(com.onestory.storymaker.R.id.loadChildFragment, contentFragment, ContentFragment.class.getName());
            // commitAllowingStateLoss does not throw if the activity state was already saved, but
            // the change may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the activity reference; callbacks that arrive after this see a null host.
        if (hostActivity != null) {
            hostActivity = null;
        }

        if (trimmedVideoPath != null)
            trimmedVideoPath = null;

    }


    @Override
    public final void onClick(View view) {

        // Each branch sets pickMode before anything else, because pickVideo and the permission
        // listeners act on it later.
        int i = view.getId();
        if (i == com.onestory.storymaker.R.id.btnCaptureVideo) {
            pickMode = 2;
            if (AppUtils.isContextAlive(baseActivity)) {
                ArrayList<String> permissions = new ArrayList<>();
                // Examples: API 30 requests storage, camera and audio; API 33 requests camera
                // only; API 34 requests camera and audio.
                if (Build.VERSION.SDK_INT < 33) {
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                if (Build.VERSION.SDK_INT == 33) {
                    permissions.add("android.permission.CAMERA");
                } else {
                    permissions.add("android.permission.CAMERA");
                    permissions.add("android.permission.RECORD_AUDIO");
                }
                // onSameThread makes Dexter call back on the calling thread; the listener tagged 1
                // and the error handler tagged 6 get the outcome.
                Dexter.withContext(baseActivity).withPermissions(permissions).withListener(new MultiplePermissionsListener2(this, 1)).withErrorListener(new MultiModeCoder(6)).onSameThread().check();
            }

        } else
        if (i == com.onestory.storymaker.R.id.btnChooseVideo) {
            pickMode = 1;
            pickOrRequestPermission();

        } else {
            if (i == com.onestory.storymaker.R.id.btnConvertedVideo) {
                pickMode = 3;
                // From API 33 this mode calls pickVideo directly, without a permission check.
                if (Build.VERSION.SDK_INT >= 33) {
                    pickVideo();
                } else {
                    pickOrRequestPermission();
                }
            }

        }

    }

    // Opens the gallery picker or the camera depending on the pick mode.
    public final void pickVideo() {

        // Mode 1 opens the gallery and mode 2 opens the camera. Any other mode, including 3, does
        // nothing in this method.
        if (pickMode != 1) {
            try {
                if (pickMode == 2 && AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    // Without a camera only a snackbar is shown and the progress bar stays hidden.
                    if (!ActivityUtils.hasCamera(hostActivity)) {
                        showMessage("Your device doesn't support camera");
                    } else {
                        // The progress bar shown here is hidden in onActivityResult when the
                        // capture comes back without an OK result.
                        showProgressBar();

                        Bundle captureOptions = new Bundle();
                        captureOptions.putInt("android.intent.extra.videoQuality", 0);
                        captureOptions.putInt("android.intent.extra.durationLimit", 5);

                        // A new camera picker is created on every capture, so listener and flags
                        // are always reset to these values.
                        videoPicker = new VideoPicker(this, 0);
                        videoPicker.autoProcess = true;
                        videoPicker.disableConvertToGif = false;
                        videoPicker.listener = pickerListener;

                        String path;
                        try {
                            path = videoPicker.captureVideo();
                        } catch (PickerException e) {
                            e.printStackTrace();
                            if (videoPicker.listener != null) {
                                videoPicker.listener.reloadContent(e.getMessage());
                            }
                            path = null;
                        }
                        // Kept for request 6444, which may find videoPicker null and need this
                        // path.
                        capturedVideoPath = path;
                    }
                }
            } catch (Exception e) {
                // Any other failure is only printed; the progress bar stays as it was.
                e.printStackTrace();
            }
        } else {
            // Gallery path: the progress bar is shown, a new type-1 picker is set up with the
            // shared listener, and the gallery opens.
            showProgressBar();
            trimPicker = new VideoPicker(this, 1);
            trimPicker.listener = pickerListener;
            trimPicker.autoProcess = true;
            trimPicker.disableConvertToGif = false;
            trimPicker.openGallery();
        }
    }


    public final void processSelectedVideo(String path) {
        // Nothing happens unless the host is alive, the fragment is attached and the path is
        // non-empty.
        if (AppUtils.isContextAlive(hostActivity) && isAdded() && !path.isEmpty()) {

            // A path that FileUtils does not accept as a video only produces a snackbar.
            if (!FileUtils.isVideoFile(path)) {
                showMessage("Please select mp4 video.");
            } else {
                if (!path.isEmpty()) {

                    // The duration is read only for an existing file. videoDurationMs is a field,
                    // so if this block is skipped the duration check below uses the value from an
                    // earlier call.
                    if (AppUtils.isContextAlive(hostActivity) && isAdded() && !path.isEmpty() && FileUtils.fileExists(path)) {

                        Mp4MetadataReader mediaPlayer = new Mp4MetadataReader();

                        try {
                            // A failed setDataSource is only printed; the duration read below may
                            // then give 0 and trigger the fallback.
                            mediaPlayer.setDataSource(path);
                        } catch (Throwable exception) {
                            exception.printStackTrace();
                        }

                        /*
                          Get the duration of the video (in milliseconds)
                         */
                        videoDurationMs = (long) (mediaPlayer.getDurationUs() / 1000f);

                        if (videoDurationMs == 0) {
                            // Second attempt: the duration is read through the file's URI string.
                            videoDurationMs = FileUtils.getUriDuration(hostActivity, Uri.parse(FileUtils.toFileUriString(path)));

                            if (videoDurationMs == 0) {
                                // If both readers give 0, an error with code 21101 is sent to
                                // Crashlytics. The duration stays 0, so the video skips the
                                // trimmer and goes to the editor.
                                String errMess = AppUtils.buildErrorLog("NEWEditorFragment", "getVideoDuration()", "MediaMetadataRetriever  & M4M returns 0 duration of given video path !! ", "VideoPath :- " + path, 21101, getString(R.string.app_name), "MediaMetadataRetriever & M4M both are failed to getVideoDuration!! ||  videoDurationInMillis = " + videoDurationMs);
                                if (FirebaseCrashlytics.getInstance() != null) {
                                    RequestQueueHelper.recordException(errMess, FirebaseCrashlytics.getInstance());
                                }
                            }

                        }

                    }

                    float videoWidth = 0;
                    float videoHeight = 0;
                    // The frame size comes from a separate MediaMetadataRetriever, opened on the
                    // file's descriptor.
                    MediaMetadataRetriever mediaMetadataRetriever = null;
                    FileInputStream inputStream = null;


                    try {
                        mediaMetadataRetriever = new MediaMetadataRetriever();
                        inputStream = new FileInputStream(path);

                        mediaMetadataRetriever.setDataSource(inputStream.getFD());

                        // getFrameAtTime with no argument returns a representative frame; its
                        // bitmap size is taken as the video size.
                        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
                        videoWidth = bitmap.getWidth();
                        videoHeight = bitmap.getHeight();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (RuntimeException mRunExc) {
                        // Any RuntimeException, including one from a null frame, leaves both sizes
                        // at 0.
                        mRunExc.printStackTrace();
                        // The file is corrupt.
                    } finally {
                        // Both the retriever and the stream are released in finally, whether or
                        // not reading succeeded.
                        if (mediaMetadataRetriever != null) {
                            try {
                                mediaMetadataRetriever.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    Pair<Float, Float> pair = new Pair<>(videoWidth, videoHeight);

                    // A frame size replaces the ratios only when it is nonzero and both ratio
                    // fields are still 0. For example, a 1080x1920 frame with no ratio arguments
                    // sets the ratio to 1080 by 1920, while ratios from the arguments are kept.
                    if (pair.first != 0 && pair.second != 0) {
                        Objects.toString(pair.first);
                        Objects.toString(pair.second);

                        if (imageRatioWidth == 0 && imageRatioHeight == 0) {

                            imageRatioWidth = pair.first;
                            imageRatioHeight = pair.second;

                        }

                    }


                    // A 90,000 ms video goes to the trimmer with the ratio and sample extras; a
                    // 45,000 ms video goes straight to openEditorForImage as a file URI.
                    if (videoDurationMs >= 60000L) {// 60000 ms = 1 minute
                        Intent intent = new Intent(hostActivity, VideoTrimmerActivity.class);
                        intent.putExtra("selected_video", path);
                        intent.putExtra("image_ratio_width", imageRatioWidth);
                        intent.putExtra("image_ratio_height", imageRatioHeight);
                        intent.putExtra("sample_height", sampleHeight);
                        intent.putExtra("sample_width", sampleWidth);
                        intent.putExtra("bg_video", true);
                        intent.putExtra("Background_video", false);
                        hostActivity.startActivityForResult(intent, 777);

                    } else {
                        openEditorForImage(FileUtils.toFileUriString(path));
                    }

                } else {
                    Toast.makeText(hostActivity, getString(com.onestory.storymaker.R.string.toast_cannot_retrieve_selected_video), Toast.LENGTH_SHORT).show();
                }


            }

        }


    }

    public final void pickOrRequestPermission() {

        if (AppUtils.isContextAlive(baseActivity)) {

            if (Build.VERSION.SDK_INT >= 33) {
                pickVideo();
                return;
            }

            ArrayList<String> permissions = CommonUtils.singletonList("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT < 29) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Dexter.withContext(baseActivity).withPermissions(permissions).withListener(new MultiplePermissionsListener2(this, 0)).withErrorListener(new MultiModeCoder(5)).onSameThread().check();

        }

    }


    public final void showMessage(String msg) {
        if (chooseVideoButton != null) {

            if (AppUtils.isContextAlive(baseActivity) && msg != null && !msg.isEmpty())
                AppUtils.showSnackbarWithAnchor(baseActivity, chooseVideoButton, snackbarContainer, msg);
        }
    }

    public final void openEditorForImage(String selectedPath) {


        // Stays 0 unless a branch below computes it from the ratio.
        int orientation = 0;

        // The editor branch needs both ratios positive and the create-your-own flag.
        if (imageRatioHeight > 0 && imageRatioWidth > 0 && createYourOwn) {

            // Builds an offline, free video document whose background image is the selected path,
            // with an empty colour and empty frame, text and sticker lists.
            JsonListObj jsonListObj = new JsonListObj();

            jsonListObj.setWidth(imageRatioWidth);
            jsonListObj.setHeight(imageRatioHeight);
            jsonListObj.setIsOffline(1);
            jsonListObj.setIsFree(1);

            BackgroundJson backgroundJson = new BackgroundJson();

            backgroundJson.setBackgroundColor("");
            backgroundJson.setBackgroundImage(selectedPath);

            jsonListObj.setBackgroundJson(backgroundJson);
            jsonListObj.setFrameJson(new FrameJson());
            jsonListObj.setTextJson(new ArrayList<>());
            jsonListObj.setImageStickerJson(new ArrayList<>());
            jsonListObj.setStickerJson(new ArrayList<>());
            jsonListObj.setVideo(true);

            //Insert database
            if (jsonStorage != null && editSaver != null) {

                // The document is stored as Gson JSON; an id of -1 means no editor is opened.
                int insertId = Integer.valueOf(editSaver.insertJson(new Gson().toJson(jsonListObj)));

                if (insertId != -1) {

                    // 1920x1080 gives 0 and 1080x1920 gives 1. A square 1080x1080 also gives 1,
                    // because the difference must be strictly positive to give 0.
                    orientation = imageRatioWidth - imageRatioHeight > 0 ? 0 : 1;

                    if (AppUtils.isContextAlive(baseActivity)) {

                        // A match with ApiConstants.ORIENTATION_PORTRAIT opens
                        // EditorActivityVideo; any other value opens LandScapEditorActivityVideo.
                        // Both get the same extras, including re_edit_id and the document.
                        if (orientation == ApiConstants.ORIENTATION_PORTRAIT) {


                            Intent intent = new Intent(baseActivity, EditorActivityVideo.class);
                            Bundle backgroundBundle = new Bundle();
                            backgroundBundle.putInt("orientation", orientation);
                            backgroundBundle.putInt("re_edit_id", insertId);
                            backgroundBundle.putBoolean("selected_create_your_own", true);
                            backgroundBundle.putSerializable("json_obj", jsonListObj);
                            intent.putExtra("image_ratio_width", imageRatioWidth);
                            intent.putExtra("image_ratio_height", imageRatioHeight);
                            intent.putExtra("bundle", backgroundBundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(baseActivity, LandScapEditorActivityVideo.class);
                            Bundle backgroundBundle = new Bundle();
                            backgroundBundle.putInt("orientation", orientation);
                            backgroundBundle.putInt("re_edit_id", insertId);
                            backgroundBundle.putBoolean("selected_create_your_own", true);
                            backgroundBundle.putSerializable("json_obj", jsonListObj);
                            intent.putExtra("image_ratio_width", imageRatioWidth);
                            intent.putExtra("image_ratio_height", imageRatioHeight);
                            intent.putExtra("bundle", backgroundBundle);
                            startActivity(intent);

                        }
                    }

                }

            }


        } else {
            // If the host is not alive, the orientation stays 0 and the landscape class is used.
            if (AppUtils.isContextAlive(hostActivity))
                orientation = imageRatioWidth - imageRatioHeight > 0 ? 0 : 1;

            // The intent is never started. It carries img_path and orientation back to the caller
            // as the host's OK result, and then the host finishes.
            if (orientation == 1) {
                Intent intent = new Intent(hostActivity, BackgroundActivityPortraitVideo.class);
                intent.putExtra("img_path", selectedPath);
                intent.putExtra("orientation", orientation);
                hostActivity.setResult(Activity.RESULT_OK, intent);
                hostActivity.finish();
            } else {
                Intent intent = new Intent(hostActivity, BackgroundActivityLandscapeVideo.class);
                intent.putExtra("img_path", selectedPath);
                intent.putExtra("orientation", orientation);
                hostActivity.setResult(Activity.RESULT_OK, intent);
                hostActivity.finish();

            }
        }


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 123 reruns the permission-or-pick step chosen for the API level, the same choice
        // onClick makes for the converted button.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= 33) {
                pickVideo();
            } else {
                pickOrRequestPermission();
            }
            return;
        }

        switch (requestCode) {

            case 5333:
                // Request 5333 goes to a gallery-mode picker, which is recreated with the shared
                // listener if this instance has none. Any other outcome only hides the progress
                // bar.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (trimPicker == null) {
                        trimPicker = new VideoPicker(hostActivity, 1);
                        trimPicker.listener = pickerListener;
                    }
                    trimPicker.handleResult(data);
                } else {
                    hideProgressBar();
                }
                break;

            case 6444:

                if (resultCode == Activity.RESULT_OK && data != null) {

                    // A recreated camera picker gets capturedVideoPath as its url, so it can
                    // resolve the capture this fragment started.
                    if (videoPicker == null) {
                        videoPicker = new VideoPicker(hostActivity, 0);
                        videoPicker.listener = pickerListener;
                        videoPicker.url = capturedVideoPath;
                    }

                    videoPicker.handleResult(data);
                } else {

                    // Without an OK result and data, the recorded capture path is processed
                    // directly; if no path was recorded, an error snackbar is shown.
                    hideProgressBar();


                    if (capturedVideoPath == null || capturedVideoPath.length() <= 0) {
                        hideProgressBar();
                        showMessage(getString(com.onestory.storymaker.R.string.err_failed_to_pick_video));

                    } else {

                        hideProgressBar();

                        // Copy the video into the work dir when its path has spaces, commas or @...@
                        final Pattern patt = Pattern.compile("[,\\s]|@.*@");
                        Matcher m = patt.matcher(capturedVideoPath);
                        boolean containsWhiteSpace = m.find();

                        if (containsWhiteSpace) {

                            String withOutSpaceOfVideoTitlePath = capturedVideoPath.replace(" ", "");
                            String validVideoTitleName = FileUtils.getFileName(withOutSpaceOfVideoTitlePath);

                            String workDirSampleFileDestinationPath = workDir + File.separator + validVideoTitleName;

                            CacheDirectory.copyFile(capturedVideoPath, workDirSampleFileDestinationPath);

                            processSelectedVideo(workDirSampleFileDestinationPath);


                        } else {

                            processSelectedVideo(capturedVideoPath);
                        }


                    }


                }


                break;

            case 777:
                // A trimmed path starts cropping to cropOutputPath with request 200; note that
                // height is passed before width.
                if (resultCode == Activity.RESULT_OK && data != null) {

                    String trimmedPath = data.getStringExtra("selected_trim_video");
                    String selectedVideo = data.getStringExtra("selected_video");
                    boolean backVideo = data.getBooleanExtra("back_video", false);

                    if (trimmedPath != null && trimmedPath.length() > 0) {
                        Intent intent = VideoCropActivity.createIntent(hostActivity, trimmedPath, cropOutputPath, imageRatioHeight, imageRatioWidth);
                        hostActivity.startActivityForResult(intent, 200);

                    }

                } else if (data != null && data.getStringExtra("selected_trim_video") != null) {
                    openEditorForImage(FileUtils.toFileUriString(data.getStringExtra("selected_trim_video")));
                } else {
                    if (data != null && data.getStringExtra("selected_video") != null) {
                        openEditorForImage(FileUtils.toFileUriString(data.getStringExtra("selected_video")));
                    }
                }
                break;

            case 200:

                // The cropped file from crop_screen is sent to the editor, and then the host is
                // finished.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.toString();

                    String cropScreen = data.getStringExtra("crop_screen");

                    openEditorForImage(FileUtils.toFileUriString(cropScreen));
                    hostActivity.finish();

                }
                break;
        }


    }
}
