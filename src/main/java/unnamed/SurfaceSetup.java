package unnamed;

import android.graphics.SurfaceTexture;

/** The texture a video preview draws into, with the callback that plays the video onto it. */
public final class SurfaceSetup {
    public final SurfaceCallback target;
    public final SurfaceTexture texture;

    public SurfaceSetup(SurfaceCallback target, SurfaceTexture texture) {
        this.target = target;
        this.texture = texture;
    }
}
