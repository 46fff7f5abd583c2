// Stand-in for the marvhong videoeffect library's preview renderer (not served by the registry): a GLSurfaceView renderer whose filter can be changed.
package com.marvhong.videoeffect;

import android.opengl.GLSurfaceView;

public abstract class GlPreviewRenderer implements GLSurfaceView.Renderer {
    /** Runs on the GL thread. */
    public abstract void setGlFilter(GlFilter filter);
}
