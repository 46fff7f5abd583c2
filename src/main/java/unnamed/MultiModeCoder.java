/*
 * Implements many small callback and codec interfaces in one class, with the int mode choosing
 * behavior where methods differ. Mode 10 works with ByteBuffer and other modes with InputStream,
 * and getDataClass and wrapData agree on this. create builds a ByteArrayLoader whose converter is
 * a new instance in mode 10 for mode 11 or mode 12 for mode 13, so those loaders yield ByteBuffers
 * and streams respectively. The sticker release handlers delete the selected sticker, copyRange
 * and save handle raw bytes, and many other members return constants, throw or do nothing.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.image.ui.view.sticker.StickerView;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.airbnb.lottie.network.DefaultLottieFetchResult;
import com.airbnb.lottie.network.LottieFetchResult;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class MultiModeCoder implements BitmapCreator, Lifecycle, ExportListener, PermissionRequestErrorListener, BitmapReleaser, Track, RequestFactory, FileSaver, StickerTouchHandler, VideoStickerTouchHandler, FileCache, ByteArrayLoader.Converter {
    /**
     * Chooses the branch in getDataClass, create, wrapData and copyRange; values not matched there
     * take the default branch.
     */
    public final int mode;

    public MultiModeCoder(int i) {
        this.mode = i;
    }

    public MultiModeCoder(boolean flag, int i) {
        this.mode = i;
    }
    public MultiModeCoder() {
        this.mode = 2;
        new TaggedWrapper(23);
        ParamSet paramSet = new ParamSet();
        paramSet.first = ParamDefaults.first;
        paramSet.second = ParamDefaults.second;
        paramSet.third = 0;
    }

    /**
     * Together with getLastEnd this reports a fixed range of 0 to 1, and advance always returns
     * false.
     */
    @Override
    public float getFirstStart() {
        return 0;
    }

    @Override
    public void removeListener(LifecycleListener listener) {

    }

    @Override
    public float getLastEnd() {
        return 1;
    }

    @Override
    public KeyframeValue getCurrentKeyframe() {
        // Calling this throws IllegalStateException, and isSameFraction does the same.
        throw new IllegalStateException("not implemented");
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Read before the lock check; a locked view keeps all its items.
        StickerItem2 selectedItem = stickerView.selectedItem;
        if (!stickerView.isLocked()) {
            ArrayList<StickerItem2> items = stickerView.items;
            // Only an item actually in the list is removed, so a selection that is not in the list
            // leaves the view unchanged.
            if (items.contains(selectedItem)) {
                items.remove(selectedItem);
                StickerListener listener = stickerView.stickerListener;
                if(listener != null) {
                    listener.onStickerFlipped(selectedItem);
                }
                // Checked again after the listener runs, so a selection the listener set meanwhile
                // is kept.
                if (stickerView.selectedItem == selectedItem) {
                    stickerView.selectedItem = null;
                }
                // resetSelection(false) and then invalidate so the view redraws without the
                // removed item.
                stickerView.resetSelection(false);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void onVideoStickerDown(StickerView stickerViewVideo, MotionEvent motionEvent) {
    }

    @Override
    public void onVideoStickerMove(StickerView stickerViewVideo, MotionEvent motionEvent) {

    }

    /**
     * Same rules as onActionUp, for the video editor's delete handle; the listener gets onStickerFlipped.
     */
    @Override
    public void onVideoStickerUp(StickerView stickerViewVideo, MotionEvent motionEvent) {
        StickerItem2 stickerItem = stickerViewVideo.selectedItem;
        if (stickerViewVideo.isLocked()) {
            return;
        }
        ArrayList<StickerItem2> arrayList = stickerViewVideo.items;
        if (arrayList.contains(stickerItem)) {
            arrayList.remove(stickerItem);
            StickerListener transitionCallbacks = stickerViewVideo.stickerListener;
            if(transitionCallbacks != null) {
                transitionCallbacks.onStickerFlipped(stickerItem);
            }
            if (stickerViewVideo.selectedItem== stickerItem) {
                stickerViewVideo.selectedItem = null;
            }
            stickerViewVideo.resetSelection(false);
            stickerViewVideo.invalidate();
        }
    }

    @Override
    public boolean advance(float f) {
        return false;
    }

    @Override
    public void onError(DexterError error) {
        int mode = this.mode;
    }

    /**
     * Starts the listener at once and keeps no reference to it, so it gets no later events and
     * removeListener has nothing to remove.
     */
    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    // Declared by none of the implemented types; kept as the mode's progress hook.
    public void onProgress(int i) {

    }

    /**
     * Must match wrapData: mode 10 produces ByteBuffer and every other mode InputStream, so the
     * declared type matches what convert returns.
     */
    public Class getDataClass() {
        switch (mode) {
            case 10:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    /**
     * Fetches package info with GET_SIGNATURES and returns its signatures; a package that is not
     * installed throws NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Same as createBitmap: each call allocates a new bitmap instead of reusing one.
     */
    @Override
    public Bitmap allocateBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * recycle frees the pixel memory, so the bitmap must not be drawn afterwards.
     */
    @Override
    public void recycleBitmap(Bitmap b) {
        b.recycle();
    }

    @Override
    public boolean isSameFraction(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public void reset() {

    }

    /**
     * Never stores or returns a file, so every lookup misses, and putFile drops the writer without
     * calling it.
     */
    @Override
    public File getFile(CacheKey key) {
        return null;
    }

    @Override
    public void putFile(CacheKey key, DiskCache.Writer writer) {

    }

    /**
     * data must be a ByteBuffer or the cast throws ClassCastException. Returns true after a full
     * write; an IOException yields false and is logged only when the tag is loggable at DEBUG,
     * level 3.
     */
    @Override
    public boolean save(@NonNull Object data, @NonNull File file, @NonNull Options options) {
        ByteBuffer byteBuffer = (ByteBuffer) data;
        boolean dVar;
        try {
            ByteBufferUtil.toFile(byteBuffer, file);
            dVar = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            dVar = false;
        }
        return dVar;
    }

    /**
     * Mode 11 gives a loader whose converter wraps bytes as ByteBuffer, mode 13 one whose
     * converter wraps them as InputStream because mode 12 takes the default branch, and any other
     * mode the unit loader.
     */
    @Override
    public ModelLoader create(ImageLoader registry) {
        switch (mode) {
            case 11:
                return new ByteArrayLoader(new MultiModeCoder(10));
            case 13:
                return new ByteArrayLoader(new MultiModeCoder(12));
            default:
                return UnitModelLoader.getInstance();
        }
    }

    /**
     * Opens a GET connection and connects before returning; the body is not read here but later
     * through the returned result, which wraps the open connection.
     */
    public static LottieFetchResult fetchUrl(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        return new DefaultLottieFetchResult(conn);
    }
    /**
     * Accepts only strings that start with data:image, contain a comma and have a header ending in
     * ;base64. For data:image/png;base64,AAAA the header passes and the text after the comma is
     * decoded, while data:image/png,AAAA is rejected as not base64. A null string throws
     * NullPointerException, and Base64.decode throws IllegalArgumentException on malformed input.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        // Check if the string starts with the expected prefix
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }

        // Find the base64 encoded part of the data URL (after the comma)
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        // The header should have "base64" after the image type
        String header = dataUrl.substring(0, commaIndex);
        if (!header.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }

        // Get the base64 part (everything after the comma)
        String base64Data = dataUrl.substring(commaIndex + 1);

        // Decode the base64 data into a byte array
        byte[] decodedBytes = Base64.decode(base64Data, Base64.DEFAULT);

        // Return a ByteArrayInputStream from the decoded bytes
        return new ByteArrayInputStream(decodedBytes);
    }

    /**
     * ByteArrayLoader.Converter entry point; delegating to wrapData makes the output type follow
     * mode.
     */
    public Object convert(byte[] bArr) {
        return wrapData(bArr);
    }

    public Object wrapData(byte[] bArr) {
        switch (mode) {
            case 10:
                return ByteBuffer.wrap(bArr);
            default:
                return new ByteArrayInputStream(bArr);
        }
    }

    /**
     * Copies i2 bytes starting at i. Mode 17 uses Arrays.copyOfRange, which pads with zeros past
     * the source end, while other modes use System.arraycopy, which throws instead; for a 5-byte
     * array with i = 3 and i2 = 4, mode 17 returns 4 bytes ending in two zeros and the default
     * throws IndexOutOfBoundsException.
     */
    public byte[] copyRange(byte[] bArr, int i, int i2) {
        switch (mode) {
            case 17:
                return Arrays.copyOfRange(bArr, i, i2 + i);
            default:
                byte[] bArr2 = new byte[i2];
                System.arraycopy(bArr, i, bArr2, 0, i2);
                return bArr2;
        }
    }
}
