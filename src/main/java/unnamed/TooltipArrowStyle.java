/*
 * Paints a rounded box and a triangle in one translucent colour, both with the same paint, so
 * setAlpha and setColorFilter change the whole shape. The arrow takes a strip of width a along the
 * chosen edge and the box fills the rest of the bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Tooltip background: a rounded box with an arrow on its top edge (side 0) or its left edge (any
 * other side) pointing at the anchor. The arrow takes arrowSize pixels of the bounds.
 */
public final class TooltipArrowStyle extends Drawable {
    public final int side;
    public float arrowSize = 20f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TooltipArrowStyle(int side) {
        this.side = side;
        this.paint.setColor(Color.parseColor("#E6333333"));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The arrow is at most half the smaller side: bounds 100x30 with arrowSize 20 give a = 15.
        float a = Math.min(arrowSize, Math.min(b.width(), b.height()) / 2f);
        RectF box;
        Path arrow = new Path();
        if (side == 0) {
            // The box starts a pixels below the top, leaving the strip where the arrow stands.
            box = new RectF(b.left, b.top + a, b.right, b.bottom);
            // The triangle's base is 2a wide, centred on the box's top edge, with its tip on the
            // bounds' top.
            arrow.moveTo(b.exactCenterX() - a, b.top + a);
            arrow.lineTo(b.exactCenterX(), b.top);
            arrow.lineTo(b.exactCenterX() + a, b.top + a);
        } else {
            box = new RectF(b.left + a, b.top, b.right, b.bottom);
            // Same shape turned sideways: base on the box's left edge, centred vertically, tip on
            // the bounds' left edge.
            arrow.moveTo(b.left + a, b.exactCenterY() - a);
            arrow.lineTo(b.left, b.exactCenterY());
            arrow.lineTo(b.left + a, b.exactCenterY() + a);
        }
        arrow.close();
        // Corner radius is a fixed 12 px, not scaled by density.
        canvas.drawRoundRect(box, 12f, 12f, paint);
        canvas.drawPath(arrow, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the colour carries alpha and the space beside the arrow is left
        // empty.
        return PixelFormat.TRANSLUCENT;
    }
}
