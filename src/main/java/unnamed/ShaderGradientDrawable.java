package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with a gradient of colors. For LINEAR and SWEEP, radius is the angle in
 * degrees; for RADIAL it is the radius in percent of half the larger side (100 reaches the
 * farther edge). The centre is the middle of the bounds unless centerSet, then (centerX, centerY)
 * as fractions of the bounds. dirty makes the next draw rebuild the shader.
 */
public class ShaderGradientDrawable extends Drawable {
    public final GradientType type;
    public float radius;
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public boolean centerSet;
    public boolean dirty = true;
    public int[] colors = new int[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect shaderBounds = new Rect();

    public ShaderGradientDrawable(GradientType type, Float radius) {
        this.type = type;
        this.radius = radius != null ? radius : 0f;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty() || colors == null || colors.length == 0) {
            return;
        }
        if (dirty || !shaderBounds.equals(bounds)) {
            paint.setShader(buildShader(bounds));
            shaderBounds.set(bounds);
            dirty = false;
        }
        canvas.drawRect(bounds, paint);
    }

    private Shader buildShader(Rect bounds) {
        // Shaders need two colours; a single colour is spread over the whole area.
        int[] stops = colors.length >= 2 ? colors : new int[]{colors[0], colors[0]};
        float cx = bounds.left + bounds.width() * (centerSet ? centerX : 0.5f);
        float cy = bounds.top + bounds.height() * (centerSet ? centerY : 0.5f);
        switch (type) {
            case RADIAL: {
                float r = Math.max(1f, Math.max(bounds.width(), bounds.height()) / 2f * (radius > 0 ? radius : 100f) / 100f);
                return new RadialGradient(cx, cy, r, stops, null, Shader.TileMode.CLAMP);
            }
            case SWEEP: {
                SweepGradient sweep = new SweepGradient(cx, cy, stops, null);
                Matrix matrix = new Matrix();
                matrix.setRotate(radius, cx, cy);
                sweep.setLocalMatrix(matrix);
                return sweep;
            }
            default: {
                // The line runs through the centre at the angle, long enough to cross the bounds.
                double angle = Math.toRadians(radius);
                float half = (float) Math.hypot(bounds.width(), bounds.height()) / 2f;
                float dx = (float) Math.cos(angle) * half;
                float dy = (float) Math.sin(angle) * half;
                return new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, stops, null, Shader.TileMode.CLAMP);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
