package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs one of several actions chosen by kind. first, second and third are cast to the types that
 * kind expects, so a mismatch throws ClassCastException only when run() executes.
 */
public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable3(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 7 falls through to the video dispatcher in the default branch.
        switch (kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) first, (Format) second, (DecoderReuseEvaluation) third);
                break;
            }
            case 1: {
                ConfigGetParameterHandler.a((BiConsumer) first, (String) second, (ConfigContainer) third);
                break;
            }
            case 2: {
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second, (Exception) third);
                break;
            }
            case 3: {
                // Looks up the emoji font provider and starts loading it on the given executor.
                // The executor is shut down here on failure, and otherwise handed on with the
                // callback.
                FontHolder self = (FontHolder) first;
                androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = (androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                self.getClass();
                try {
                    FontProviderResult font = ContentUriUtils.findFontProvider(self.context);
                    // A missing provider becomes an exception so the catch below reports it
                    // through the callback like any other failure.
                    if (font == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    FontLoader fontLoader = (FontLoader) font.loader;
                    // The executor is set under the loader's own lock, before load() is started.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    font.loader.load(new ShutdownOnEndObserver(callback, executor));
                } catch (Throwable throwable) {
                    callback.onFailed(throwable);
                    executor.shutdown();
                }
                break;
            }
            case 4: {
                EnhancedIntentService.a((EnhancedIntentService) first, (Intent) second, (TaskCompletionSource) third);
                break;
            }
            case 5: {
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) first, (MediaSourceEventListener) second, (MediaLoadData) third);
                break;
            }
            case 6: {
                // Sets up the audio picker's storage directories, then shuts down the
                // ExecutorService passed as third. Shutdown lets tasks already queued finish but
                // refuses new ones.
                AudioPickerConfig config = (AudioPickerConfig) this.first;
                config.getClass();
                Log.e("ObFontConfigManager", "initAudioPickerConfigManager: ");

                // Created once, on first use, and reused after that.
                if (MultiCallbackListener.instance == null) {
                    MultiCallbackListener.instance = new MultiCallbackListener(3);
                }
                MultiCallbackListener.instance.getClass();
                Log.i("ObSImgSessionManager", "initSessionManager: ");

                Context context = (Context) this.second;
                context.getSharedPreferences(context.getApplicationInfo().packageName + ".obaudiopicker", 0).edit();

                // Constructed only for the side effects of their constructors
                new AudioDbHelper(context);
                new DownloadItem();

                // Each directory is the app's files directory, a separator and a fixed name. For
                // example, "<files>/audio_trim".
                String obj = config.context.getFilesDir().getAbsolutePath();
                StringBuilder builder = RequestQueueHelper.newBuilder(obj);
                String separator = File.separator;
                String ROOT_DIR_FOR_DOWNLOAD_AUDIO = CommonUtils.appendTwoStrings(builder, separator, "audio_download");
                String ROOT_DIR_FOR_TRIM_AUDIO = RequestQueueHelper.concatThree(obj, separator, "audio_trim");
                String ROOT_DIR_FOR_RECORD_AUDIO = RequestQueueHelper.concatThree(obj, separator, "audio_record");
                String str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();

                // A false result is only left unlogged. The paths are stored below whether or not
                // creation succeeded.
                if (CacheDirectory.createDirectory(ROOT_DIR_FOR_DOWNLOAD_AUDIO))
                    CommonUtils.logInfo("onCreate : ROOT_DIR_FOR_DOWNLOAD_AUDIO created : ", ROOT_DIR_FOR_DOWNLOAD_AUDIO,
                            "ObFontConfigManager");
                if (CacheDirectory.createDirectory(ROOT_DIR_FOR_TRIM_AUDIO))
                    CommonUtils.logInfo("onCreate : ROOT_DIR_FOR_TRIM_AUDIO created : ", ROOT_DIR_FOR_TRIM_AUDIO,
                            "ObFontConfigManager");
                if (CacheDirectory.createDirectory(ROOT_DIR_FOR_RECORD_AUDIO))
                    CommonUtils.logInfo("onCreate : ROOT_DIR_FOR_RECORD_AUDIO created : ", ROOT_DIR_FOR_RECORD_AUDIO,
                            "ObFontConfigManager");
                // The public Music directory is only checked and logged, never created or stored.
                if (CacheDirectory.isDirectoryExists(str))
                    CommonUtils.logInfo("onCreate : Environment.DIRECTORY_MUSIC isDirectoryExists TRUE .. ", str,
                            "ObFontConfigManager");
                else
                    CommonUtils.logInfo("onCreate : Environment.DIRECTORY_MUSIC isDirectoryExists FALSE ..  ", str,
                            "ObFontConfigManager");
                config.downloadDir = ROOT_DIR_FOR_DOWNLOAD_AUDIO;
                config.trimDir = ROOT_DIR_FOR_TRIM_AUDIO;
                config.recordDir = ROOT_DIR_FOR_RECORD_AUDIO;
                ((ExecutorService) this.third).shutdown();
                break;
            }
            case 7: {
                Utils.e((Callable) first, (Executor) second, (TaskCompletionSource) third);
                break;
            }
            default: {
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) first, (Format) second, (DecoderReuseEvaluation) third);
                break;
            }
        }
    }
}
