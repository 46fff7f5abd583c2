/*
 * Applies an asynchronously retrieved font to a TextView, which it holds only weakly. On API 28
 * and later, when a weight other than -1 was given, the typeface is first rebuilt with that weight
 * and the italic bit. The result is used only while the holder still marks the font as pending,
 * and a failed retrieval is ignored.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextViewFontCallback extends FontRetrievalListener {
    public final TextViewHolder holder;
    public final int fontWeight;
    public final int fontStyle;
    public final WeakReference viewRef;

    public TextViewFontCallback(TextViewHolder textViewHolder, int n, int n1, WeakReference viewRef) {
        this.holder = textViewHolder;
        this.fontWeight = n;
        this.fontStyle = n1;
        this.viewRef = viewRef;
    }

    @Override
    public final void onFontRetrievalFailed(int n) {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        int n = Build.VERSION.SDK_INT;
        if (n >= 28) {
            n = this.fontWeight;
            if (n != -1) {
                // The test fontStyle & 2 checks the italic bit, Typeface.ITALIC. For example,
                // style 3 (bold italic) gives italic true, and style 1 gives false.
                typeface = TypefaceStyler.create(typeface, n, (this.fontStyle & 2) != 0);
            }
        }
        TextViewHolder textViewHolder = this.holder;
        if (textViewHolder.asyncFontPending) {
            textViewHolder.fontTypeface = typeface;
            TextView textView = (TextView)this.viewRef.get();
            if (textView != null) {
                // An attached view gets the change posted to its message queue through
                // TaskRunnable2, while a detached view is set directly. A view that has already
                // been collected is skipped, but the typeface is still stored on the holder.
                if (textView.isAttachedToWindow()) {
                    int style = textViewHolder.style;
                    Runnable runnable = new TaskRunnable2(textView, typeface, style, 1);
                    textView.post(runnable);
                } else {
                    textView.setTypeface(typeface, textViewHolder.style);
                }
            }
        }
    }
}
