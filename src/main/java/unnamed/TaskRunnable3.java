/*
 * Runnable that holds a kind code and three untyped arguments, and on run() casts them for that
 * kind and makes one call. The calls cover player audio, video, DRM and media-source event
 * dispatch, a remote-config callback, emoji font metadata loading, message intent handling, audio
 * picker directory setup, and chaining a callable's task into a completion source. The meaning and
 * type of each argument depend on kind, so whoever builds an instance must match the case it
 * selects. A mismatch only fails, with ClassCastException, when run() is called.
 */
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
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable3 implements Runnable {
    /**
     * Selects the case in run(). Values 0 to 7 each have their own case, and any other value falls
     * to the video format dispatch.
     */
    public final int kind;
    /**
     * The roles of first, second and third are set entirely by kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The parameter order differs from the field order, because first comes before kind.
     */
    public TaskRunnable3(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Tells the audio renderer's listener of the new input format (on its handler).
                ((AudioRendererEventListener.EventDispatcher) first).inputFormatChanged((Format) second, (DecoderReuseEvaluation) third);
                break;
            }
            case 1: {
                // A remote-config personalization listener gets the key that was read and its configs.
                ((BiConsumer) first).accept((String) second, (ConfigContainer) third);
                break;
            }
            case 2: {
                // The dispatcher supplies the window index and media period id, and the listener
                // to notify comes separately in second.
                DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) first;
                ((DrmSessionEventListener) second).onDrmSessionManagerError(drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId, (Exception) third);
                break;
            }
            case 3: {
                EmojiFontSource self = (EmojiFontSource) first;
                androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = (androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                // This only forces a NullPointerException early if self is null; the result is
                // discarded.
                self.getClass();
                try {
                    // Builds the default font-provider config from the source's context. A null
                    // result means no provider was found, and it is turned into an exception so
                    // that the catch below reports it.
                    androidx.emoji2.text.FontRequestEmojiCompatConfig font = androidx.emoji2.text.DefaultEmojiCompatConfig.create(self.context);
                    if (font == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    // The executor is set on the config (under the loader's own lock), before load() is started.
                    font.setLoadingExecutor(executor);
                    // The config keeps its metadata loader behind a protected getter.
                    java.lang.reflect.Method loaderGetter = androidx.emoji2.text.EmojiCompat.Config.class.getDeclaredMethod("getMetadataRepoLoader");
                    // Needed because the getter is not public; without it, invoke throws an access
                    // error, which the catch reports.
                    loaderGetter.setAccessible(true);
                    ((androidx.emoji2.text.EmojiCompat.MetadataRepoLoader) loaderGetter.invoke(font)).load(new ShutdownOnEndObserver(callback, executor));
                } catch (Throwable throwable) {
                    // Any failure, including one from reflection, goes to the callback, and the
                    // executor is shut down here directly.
                    callback.onFailed(throwable);
                    executor.shutdown();
                }
                break;
            }
            case 4: {
                // Handles the message intent, then completes the source whatever happened.
                try {
                    ((EnhancedIntentService) first).handleIntent((Intent) second);
                } finally {
                    ((TaskCompletionSource) third).setResult(null);
                }
                break;
            }
            case 5: {
                // Forwards a downstream format change, using the dispatcher's window index and
                // media period id.
                MediaSourceEventListener.EventDispatcher sourceDispatcher = (MediaSourceEventListener.EventDispatcher) first;
                ((MediaSourceEventListener) second).onDownstreamFormatChanged(sourceDispatcher.windowIndex, sourceDispatcher.mediaPeriodId, (MediaLoadData) third);
                break;
            }
            case 6: {
                AudioPickerConfig config = (AudioPickerConfig) this.first;
                // Null check on the config only.
                config.getClass();
                Log.e("ObFontConfigManager", "initAudioPickerConfigManager: ");

                // Lazily creates the shared listener on first use; later runs reuse it.
                if (MultiCallbackListener.instance == null) {
                    MultiCallbackListener.instance = new MultiCallbackListener(3);
                }
                MultiCallbackListener.instance.getClass();
                Log.i("ObSImgSessionManager", "initSessionManager: ");

                Context context = (Context) this.second;
                // The preferences file name is the package name followed by ".obaudiopicker".
                context.getSharedPreferences(context.getApplicationInfo().packageName + ".obaudiopicker", 0).edit();

                // Constructed only for the side effects of their constructors
                new AudioDbHelper(context);
                new DownloadItem();

                // Each folder sits directly under the app's files directory; for a files directory
                // F, the download folder is F/audio_download.
                String obj = config.context.getFilesDir().getAbsolutePath();
                StringBuilder builder = RequestQueueHelper.newBuilder(obj);
                String separator = File.separator;
                String ROOT_DIR_FOR_DOWNLOAD_AUDIO = CommonUtils.appendTwoStrings(builder, separator, "audio_download");
                String ROOT_DIR_FOR_TRIM_AUDIO = RequestQueueHelper.concatThree(obj, separator, "audio_trim");
                String ROOT_DIR_FOR_RECORD_AUDIO = RequestQueueHelper.concatThree(obj, separator, "audio_record");
                // The public music folder is only checked and logged here, never created.
                String str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();

                // A true result from createDirectory only adds a log line. A false result is
                // ignored, and the path is still stored below.
                if (CacheDirectory.createDirectory(ROOT_DIR_FOR_DOWNLOAD_AUDIO))
                    CommonUtils.logInfo("onCreate : ROOT_DIR_FOR_DOWNLOAD_AUDIO created : ", ROOT_DIR_FOR_DOWNLOAD_AUDIO,
                            "ObFontConfigManager");
                if (CacheDirectory.createDirectory(ROOT_DIR_FOR_TRIM_AUDIO))
                    CommonUtils.logInfo("onCreate : ROOT_DIR_FOR_TRIM_AUDIO created : ", ROOT_DIR_FOR_TRIM_AUDIO,
                            "ObFontConfigManager");
                if (CacheDirectory.createDirectory(ROOT_DIR_FOR_RECORD_AUDIO))
                    CommonUtils.logInfo("onCreate : ROOT_DIR_FOR_RECORD_AUDIO created : ", ROOT_DIR_FOR_RECORD_AUDIO,
                            "ObFontConfigManager");
                if (CacheDirectory.isDirectoryExists(str))
                    CommonUtils.logInfo("onCreate : Environment.DIRECTORY_MUSIC isDirectoryExists TRUE .. ", str,
                            "ObFontConfigManager");
                else
                    CommonUtils.logInfo("onCreate : Environment.DIRECTORY_MUSIC isDirectoryExists FALSE ..  ", str,
                            "ObFontConfigManager");
                // All three paths are stored on the config whether or not creation succeeded, and
                // the executor passed in third is then shut down.
                config.downloadDir = ROOT_DIR_FOR_DOWNLOAD_AUDIO;
                config.trimDir = ROOT_DIR_FOR_TRIM_AUDIO;
                config.recordDir = ROOT_DIR_FOR_RECORD_AUDIO;
                ((ExecutorService) this.third).shutdown();
                break;
            }
            case 7: {
                // Runs the callable's task and completes the source with its outcome on the executor.
                final TaskCompletionSource source = (TaskCompletionSource) third;
                // call() must return a Task, and the continuation that completes the source runs
                // on the executor given in second.
                try {
                    ((com.google.android.gms.tasks.Task) ((Callable) first).call()).continueWith((Executor) second, task -> {
                        if (task.isSuccessful()) {
                            source.setResult(task.getResult());
                        } else if (task.getException() != null) {
                            source.setException(task.getException());
                        }
                        return null;
                    });
                } catch (Exception e) {
                    // An exception from call() itself, including a failed cast to Task, completes
                    // the source with that exception.
                    source.setException(e);
                }
                break;
            }
            // Same as case 0, but for the video renderer's listener.
            default: {
                ((VideoRendererEventListener.EventDispatcher) first).inputFormatChanged((Format) second, (DecoderReuseEvaluation) third);
                break;
            }
        }
    }
}
