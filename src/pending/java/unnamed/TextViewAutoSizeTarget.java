/*
 * Forwards applyTextSize calls to AppCompatTextView's static accessor for this view.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewAutoSizeTarget extends TextSizeTarget {
    public final AppCompatTextView textView;

    public TextViewAutoSizeTarget(AppCompatTextView view) {
        super(view);
        this.textView = view;
    }

    @Override
    public final void applyTextSize(int unit, float textSize) {
        AppCompatTextView.access$1201(this.textView, unit, textSize);
    }
}
