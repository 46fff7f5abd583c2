/*
 * Replaces a span of text with a badge as wide as that text measured in the line's paint. getSize
 * reserves that width, and draw fills a rounded rectangle from the line's top to its bottom, then
 * centres the trimmed word over it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** Draws the spanned text ("   PRO  ") as a badge: the trimmed word in white on a rounded coloured background. */
public final class ProBadgeSpan extends ReplacementSpan {
    public static final int BADGE_COLOR = Color.parseColor("#FFB300");
    public static final float CORNER_RADIUS = 8.0f;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Rounded to whole pixels; fm is left untouched, so the line keeps the height of the
        // surrounding text.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        int oldColor = paint.getColor();
        paint.setColor(BADGE_COLOR);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), CORNER_RADIUS, CORNER_RADIUS, paint);
        paint.setColor(Color.WHITE);
        String word = text.subSequence(start, end).toString().trim();
        canvas.drawText(word, x + (width - paint.measureText(word)) / 2.0f, y, paint);
        // The paint is shared with the rest of the line, so its colour is put back after drawing.
        paint.setColor(oldColor);
    }
}
