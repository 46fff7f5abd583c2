package unnamed;

import android.graphics.SurfaceTexture;

import com.video.ui.filtervideo.activity.TrimVideoActivity;

/**
 * Told by VideoRenderer when its texture exists (on the GL thread). Kind 21, the filter screen,
 * then opens the screen's video onto that texture off the GL thread: DispatchRunnable2 with a
 * SurfaceSetup (its default branch) builds, prepares and starts the MediaPlayer.
 */
public final class SurfaceCallback {
    public final TrimVideoActivity activity;
    public final int kind;

    public SurfaceCallback(TrimVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onSurfaceTextureCreated(SurfaceTexture texture) {
        new Thread(new DispatchRunnable2(new SurfaceSetup(this, texture), 29)).start();
    }
}
