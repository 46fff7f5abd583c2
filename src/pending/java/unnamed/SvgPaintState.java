/*
 * Holds the paints and style for SVG drawing, built either fresh with defaults or as an
 * independent copy of another state. The copy constructor duplicates both Paints, any fill or
 * stroke server, the state stack, pathBounds and the style, so changing the copy leaves the source
 * untouched.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public final class SvgPaintState {

    public boolean hasClip;
    public boolean hasFill;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public ClipPath fillServer;
    public ClipPath strokeServer;

    public boolean hasOpacity;
    public final StateStack stateStack;
    public final MultiRoleHandler pathBounds;
    public final RenderStyle style;


    /**
     * Construct a new state object and set all the values to sensible defaults
     */
    public SvgPaintState()
    {
        // Fill and stroke paints share the subpixel-text, linear-text and anti-alias flags and
        // differ only in style. Both turn hinting off when SvgRenderer.disableHinting is set.
        fillPaint = new Paint();
        fillPaint.setFlags(Paint.SUBPIXEL_TEXT_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (SvgRenderer.disableHinting) {
            fillPaint.setHinting(Paint.HINTING_OFF);
        }
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTypeface(Typeface.DEFAULT);
        strokePaint = new Paint();
        strokePaint.setFlags(Paint.SUBPIXEL_TEXT_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (SvgRenderer.disableHinting) {
            strokePaint.setHinting(Paint.HINTING_OFF);
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTypeface(Typeface.DEFAULT);
        stateStack = new StateStack();
        pathBounds = new MultiRoleHandler((byte) 0, 8);
        style = RenderStyle.createDefault();
    }


    /**
     * Construct a new state object by copying values from an existing object
     */

    public SvgPaintState(SvgPaintState source)
    {
        hasClip = source.hasClip;
        hasFill = source.hasFill;
        fillPaint = new Paint(source.fillPaint);
        strokePaint = new Paint(source.strokePaint);
        // Servers are copied only when present; otherwise the copy's fields stay null.
        if (source.fillServer != null)
            fillServer = new ClipPath(source.fillServer);
        if (source.strokeServer != null)
            strokeServer = new ClipPath(source.strokeServer);
        hasOpacity = source.hasOpacity;
        stateStack = new StateStack(source.stateStack);
        pathBounds = new MultiRoleHandler(source.pathBounds);
        RenderStyle copiedStyle;
        try {
            // A failed clone is logged and replaced by a default style, so the copy can still be
            // made.
            copiedStyle = (RenderStyle) source.style.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
            copiedStyle = RenderStyle.createDefault();
        }
        style = copiedStyle;
    }

}
