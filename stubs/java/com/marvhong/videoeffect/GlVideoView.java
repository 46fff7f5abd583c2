// Stand-in for the marvhong videoeffect library's GlVideoView (not served by the registry): a GLSurfaceView that shows a video through a GlFilter.
package com.marvhong.videoeffect;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** a is the renderer the screen sets (and passes to setRenderer); setFilter changes its filter. */
public class GlVideoView extends GLSurfaceView {
    public GlPreviewRenderer a;

    public GlVideoView(Context context) {
        super(context);
    }

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(GlFilter filter) {
        GlPreviewRenderer renderer = a;
        if (renderer != null) {
            queueEvent(() -> renderer.setGlFilter(filter));
        }
    }
}
