package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What the stock-video screens tell the screen that asked for a video (ConfigBuilder.listener):
 * a picked video file, a premium item tapped, messages, ad pauses, a fresh auth token and the
 * more-apps link.
 */
public interface VideoPickCallbacks {
    /** A locked (premium) video was tapped on the given stock screen. */
    void pickVideo(AppCompatActivity activity);

    void showSnackbar(String message);

    void enableAdPause();

    void disableAdPause();

    void storeAuthToken(String authToken);

    void showMoreAppsAd();

    /** The picked video, downloaded to a local file. */
    void onVideoPicked(String videoPath);
}
