package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One class serves many callback interfaces. `type` is fixed at construction and only some methods
 * branch on it.
 */
public final class ColorJsonLoader implements PluginFactory, DataTranscoder, DataEncoder, Listener13, AdListener2, PermissionRequestErrorListener, ExportListener, StringResultCallback, RequestTreeNode {
    public static ColorJsonLoader instance;
    public final int type;

    private final void onDialogNegative(DialogInterface dialogInterface, int i) {
    }

    private final void onDialogPositive(DialogInterface dialogInterface, int i) {
    }

    private final void onPermissionDenied(DexterError dexterError) {
    }

    private final void onPermissionDeniedPermanently(DexterError dexterError) {
    }

    private final void onPermissionError(DexterError dexterError) {
    }

    private final void onPermissionRationale(DexterError dexterError) {
    }

    private final void onPermissionTimeout(DexterError dexterError) {
    }

    private final void onPermissionUnknownError(DexterError dexterError) {
    }

    public ColorJsonLoader(int i) {
        this.type = i;
    }

    /**
     * Created lazily with type 29 on first call; later calls return that same object whatever type
     * other instances use.
     */
    public static ColorJsonLoader getInstance() {
        if (instance == null) {
            instance = new ColorJsonLoader(29);
        }
        return instance;
    }

    /**
     * Each call gets its own single-thread executor. shutdown() does not cancel the submitted
     * task; it lets it run and then lets the thread end.
     */
    public static void runOnBackground(Activity activity, String method, StringResultCallback callback) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new CacheResponseRunnable(activity, method, callback, 5));
        executorService.shutdown();
    }

    @Override
    public final void setCategory(String s) {
        // Only type 12 writes secondaryCategory; every other type, including 29 from getInstance,
        // writes category.
        switch (this.type) {
            case 12:
                AppFlagManager.getInstance().secondaryCategory = s;
                return;
            default:
                AppFlagManager.getInstance().category = s;
                return;
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
    }

    @Override
    public final void onError(DexterError dexterError) {
        int type = this.type;
    }

    public ColorJsonLoader(MultiTypeHolder multiTypeHolder, androidx.fragment.app.r fragment) {
        this.type = 28;
    }

    /**
     * Writes the GIF's raw source bytes unchanged. An IOException becomes a false return, not a
     * throw; it is logged only when the tag is loggable at level 5 (Log.WARN).
     */
    @Override
    public final boolean encodeToFile(Object obj, File file, LoadOptions options) {
        boolean z;
        AnimatedGifDrawable drawable = (AnimatedGifDrawable) ((DataResource) obj).get();
        try {
            ByteBufferHelper.writeToFile(((FrameLoader) drawable.state.frameLoader).gifDecoder.rawData.asReadOnlyBuffer(), file);
            z = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            z = false;
        }
        return z;
    }

    @Override
    public final EncodeMode getEncodeStrategy(LoadOptions options) {
        return EncodeMode.SOURCE;
    }

    @Override
    public final DataResource transcode(DataResource resource, LoadOptions options) {
        ByteBuffer buffer = ((FrameLoader) ((AnimatedGifDrawable) resource.get()).state.frameLoader).gifDecoder.rawData.asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferHelper.bufferRef;
        ArrayView arrayView;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            arrayView = new ArrayView();
            arrayView.data = array;
            arrayView.offset = arrayOffset;
            arrayView.limit = limit;
        } else {
            arrayView = null;
        }
        byte[] bytes;
        // Reuse the backing array when it covers the whole buffer, otherwise copy the content
        copy: {
            if (arrayView != null && arrayView.offset == 0) {
                int length = arrayView.data.length;
                if (arrayView.limit == length) {
                    bytes = buffer.array();
                    break copy;
                }
            }
            // A second read-only view has its own position and limit, so resetting it below leaves
            // `buffer` untouched.
            ByteBuffer readOnlyCopy = buffer.asReadOnlyBuffer();
            bytes = new byte[readOnlyCopy.limit()];
            ((Buffer) readOnlyCopy).position(0);
            // The position is 0 here, so get() fills exactly limit() bytes from the start; a limit
            // of 1024 gives a 1024-byte array.
            readOnlyCopy.get(bytes);
        }
        return new ByteArrayResource(bytes);
    }

    @Override
    public final ImageRequestManager build(com.bumptech.glide.a glide, RequestLifecycle lifecycle, RequestTreeNode treeNode, Context context) {
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
    }

    @Override
    public final TypedKey createTypedKey() {
        return new TypedKey();
    }

    @Override
    public final void logStatus(ClientStatus status) {
        Objects.toString(status);
    }
}
