/*
 * Draws text runs along a Path. Each drawText call paints the string at the current x distance
 * along the path and then advances x by the string's width, so the next run continues where this
 * one ended.
 */
package unnamed;

import android.graphics.Path;

public final class PathTextRenderer extends TextRunProcessor
{
    public final SvgCanvasRenderer parent;
    
    public final Path path;
    
    public PathTextRenderer(final SvgCanvasRenderer parent, final Path path, final float n) {
        super(parent, n, 0.0f);
        this.parent = parent;
        this.path = path;
    }
    
    @Override
    public final void drawText(final String s) {
        final SvgCanvasRenderer parent = this.parent;
        // Invisible text is not drawn, but x still advances, so later runs keep their positions.
        if (parent.isVisible()) {
            float n;
            // With centerTextOffset set, half of the style's text offset in pixels is subtracted,
            // so a 20 px offset shifts the text back 10 px.
            if (SvgCanvasRenderer.centerTextOffset) {
                n = this.parent.state.style.textOffset.toPixels(parent) / 2.0f;
            }
            else {
                n = 0.0f;
            }
            // hasClip draws with fillPaint and hasFill with strokePaint; when both are set the
            // text is drawn twice. y is the offset from the path line.
            if (this.parent.state.hasClip) {
                parent.canvas.drawTextOnPath(s, this.path, this.x - n, this.y, this.parent.state.fillPaint);
            }
            if (this.parent.state.hasFill) {
                parent.canvas.drawTextOnPath(s, this.path, this.x - n, this.y, this.parent.state.strokePaint);
            }
        }
        // The advance is always measured with fillPaint.
        this.x += SvgCanvasRenderer.measureText(parent, s, parent.state.fillPaint);
    }
}
