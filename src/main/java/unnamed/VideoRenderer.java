/*
 * On the GL thread, onSurfaceCreated makes an external texture, wraps it in a SurfaceTexture and
 * hands that to callback so a player can decode into it. onFrameAvailable, which may run on
 * another thread, only raises a flag; onDrawFrame consumes the flag, latches the newest frame and
 * its transform, clears to black and lets the current filter draw the texture. textureId, stMatrix
 * and filter are shared state between these callbacks.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.marvhong.videoeffect.GlFilter;
import com.marvhong.videoeffect.GlPreviewRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders a playing video through a GlFilter: the video decodes into an external texture
 * (SurfaceTexture) that callback hands to the player, and every frame is drawn with the current
 * filter. setGlFilter swaps the filter on the GL thread.
 */
public final class VideoRenderer extends GlPreviewRenderer implements SurfaceTexture.OnFrameAvailableListener {
    public GlFilter filter;
    public final SurfaceCallback callback;
    public SurfaceTexture surfaceTexture;
    public int textureId;
    public final float[] stMatrix = new float[16];
    /**
     * volatile because it is written by the frame-available callback and read on the GL thread.
     */
    private volatile boolean frameAvailable;

    public VideoRenderer(GlFilter filter, SurfaceCallback callback) {
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Identity until the first frame is latched, so early draws use an untransformed mapping.
        android.opengl.Matrix.setIdentityM(stMatrix, 0);
        surfaceTexture = new SurfaceTexture(textureId);
        // The listener is attached before the texture reaches the player, so the first frame's
        // notice is not lost.
        surfaceTexture.setOnFrameAvailableListener(this);
        filter.setup();
        callback.onSurfaceTextureCreated(surfaceTexture);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (frameAvailable && surfaceTexture != null) {
            // The flag is cleared before latching; a frame that arrives meanwhile sets it again
            // and is latched on the next draw. Without a new frame the previous image is redrawn.
            frameAvailable = false;
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(stMatrix);
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        filter.draw(textureId, stMatrix);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        frameAvailable = true;
    }

    @Override
    public void setGlFilter(GlFilter newFilter) {
        // Null or the same filter is ignored; otherwise the old filter is released before the new
        // one is set up.
        if (newFilter == null || newFilter == filter) {
            return;
        }
        filter.release();
        filter = newFilter;
        filter.setup();
    }
}
