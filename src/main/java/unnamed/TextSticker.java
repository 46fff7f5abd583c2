/*
 * Draws styled text inside a sticker view. The setters for alignment, letter spacing and line
 * spacing call resizeText, which rebuilds the StaticLayout. The setters for colour, shadow,
 * opacity and stroke only set fields that draw reads. getWidth and getHeight follow the current
 * layout, and resizeText sizes the drawable to them. toTextJson saves the style fields, the matrix
 * and the angle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import com.core.pojo.TextJson;

/**
 * Text item of a StickerView: the text is laid out with a StaticLayout and drawn through the
 * item's matrix, with optional shadow and an outline whose opacity and width are set apart.
 */
public class TextSticker extends StickerItem2 {
    public final Context context;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";
    public String fontName;
    public float fontSize;
    public float letterSpacing;
    public float lineSpacing;
    public int textStyle;
    public boolean underline;
    /**
     * Alignment code: 1 is normal, 3 is opposite, and any other value, including the default 2, is
     * centered.
     */
    public int textAlign = 2;
    public int textColor = Color.BLACK;
    public int opacity = 100;
    public float opacityLevel;
    public int strokeColor = Color.BLACK;
    public int strokeWidth;
    public float shadowRadius;
    public int shadowColor = Color.BLACK;
    public Drawable drawable;
    public StaticLayout layout;

    public TextSticker(Context context) {
        this.context = context;
        // The size has to be set before the first layout, which lays out the empty text with a
        // width of 1.
        textPaint.setTextSize(48f);
        resizeText();
    }

    /**
     * Uppercases the first character and each character after whitespace, and lowercases the rest:
     * "hELLO wORLD" becomes "Hello World".
     */
    public static String toTitleCase(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        boolean start = true;
        for (char c : s.toCharArray()) {
            sb.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
            start = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    // Lays the text out again after a change of text, font, size, spacing or alignment.
    public void resizeText() {
        String s = text == null ? "" : text;
        int width = 0;
        // The limit -1 keeps trailing empty lines, so "ab\n" counts two lines, the second of width
        // 0.
        for (String line : s.split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(line)));
        }
        Layout.Alignment align = textAlign == 1 ? Layout.Alignment.ALIGN_NORMAL
                : textAlign == 3 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        // The width is the widest measured line, kept at least 1 for empty text. lineSpacing is
        // added in pixels with a multiplier of 1.
        layout = StaticLayout.Builder.obtain(s, 0, s.length(), textPaint, Math.max(1, width))
                .setAlignment(align).setLineSpacing(lineSpacing, 1f).setIncludePad(true).build();
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        // A radius of 0 uses a transparent colour, so no shadow is drawn.
        textPaint.setShadowLayer(shadowRadius, 0, 0, shadowRadius > 0 ? shadowColor : Color.TRANSPARENT);
        // The outline is drawn first and the fill over it, so the outline shows around the glyphs.
        // strokeColor already carries the alpha set in setOpacity.
        if (strokeWidth > 0) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(strokeWidth);
            textPaint.setColor(strokeColor);
            layout.draw(canvas);
            textPaint.setStyle(Paint.Style.FILL);
        }
        textPaint.setColor(textColor);
        // Alpha comes after setColor, which replaces it: opacity 40 gives (int)(40 × 2.55) = 102.
        textPaint.setAlpha((int) (opacity * 2.55f));
        layout.draw(canvas);
        canvas.restore();
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextAlign(int align) {
        textAlign = align;
        resizeText();
    }

    public void setLetterSpacing(float spacing) {
        letterSpacing = spacing;
        // Paint letter spacing is in ems, so a spacing of 10 gives 0.2 em.
        textPaint.setLetterSpacing(spacing * 0.02f);
        resizeText();
    }

    public void setLineSpacing(float spacing) {
        lineSpacing = spacing;
        resizeText();
    }

    public void setShadow(float radius, int color) {
        shadowRadius = radius;
        shadowColor = color;
    }

    // Opacity in percent of the text and of its outline, drawn in the given color.
    public void setOpacity(float level, int color) {
        opacityLevel = level;
        opacity = (int) level;
        // The outline's alpha comes from level and the given colour's own alpha is dropped: level
        // 50 gives 127.
        strokeColor = Color.argb((int) (level * 2.55f), Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    public void setDrawable(Drawable d) {
        drawable = d;
    }

    public void setMatrix(android.graphics.Matrix m) {
        matrix.set(m);
    }

    public TextJson toTextJson() {
        return toTextJson(text);
    }

    // The sticker as template text, with the given text in place of its own.
    public TextJson toTextJson(String value) {
        TextJson json = new TextJson(id);
        json.setText(value);
        json.setFontName(fontName);
        json.setSize(fontSize);
        // The alpha is dropped, so 0xFF336699 is saved as "#336699".
        json.setColor(String.format("#%06X", textColor & 0xFFFFFF));
        json.setOpacity(opacity);
        json.setTextAlign(textAlign);
        json.setTextStyle(textStyle);
        json.setUnderline(underline);
        json.setLatter_spacing(letterSpacing);
        json.setLine_spacing(lineSpacing);
        json.setShadowDistance(shadowRadius);
        json.setShadowColor(String.format("#%06X", shadowColor & 0xFFFFFF));
        float[] values = new float[9];
        // The nine values of the matrix restore the position, scale and rotation.
        matrix.getValues(values);
        json.setValues(values);
        json.setAngle((double) getAngle());
        // Made in the editor: placed again from its matrix, as undo and redo expect.
        json.setReEdited(true);
        return json;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return layout == null ? 0 : layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout == null ? 0 : layout.getHeight();
    }

    @Override
    public String getLabel() {
        return text;
    }

    @Override
    public void release() {
        drawable = null;
    }

    @Override
    public StickerItem2 setDrawableSize(Drawable d, float width, float height) {
        drawable = d;
        return this;
    }

    @Override
    public StickerItem2 withOpacity(int value) {
        // Unlike setOpacity, this leaves opacityLevel and the outline's alpha unchanged.
        opacity = value;
        return this;
    }
}
