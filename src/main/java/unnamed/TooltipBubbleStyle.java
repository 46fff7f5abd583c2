/*
 * Paints a single rounded rectangle over the whole bounds in a translucent grey; the shape value
 * picks the corner radius.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Tooltip background without an arrow: a rounded bubble, fully rounded ends for shape 1, small
 * corners otherwise.
 */
public final class TooltipBubbleStyle extends Drawable {
    public final int shape;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TooltipBubbleStyle(int shape) {
        this.shape = shape;
        this.paint.setColor(Color.parseColor("#E6333333"));
    }

    @Override
    public void draw(Canvas canvas) {
        RectF box = new RectF(getBounds());
        // Half the height rounds the ends fully: a 40 px high bubble gets radius 20; any other
        // shape uses 12 px.
        float radius = shape == 1 ? box.height() / 2f : 12f;
        canvas.drawRoundRect(box, radius, radius, paint);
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
        // The colour is partly transparent, so the drawable is translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
