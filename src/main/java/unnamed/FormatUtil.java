package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small formatting helpers for views.
 */
public final class FormatUtil {

    private FormatUtil() {
    }

    /**
     * Colours the text of textView with the colour resource colorRes, resolved against context
     * (theme-aware through ContextCompat).
     */
    public static void setTextColorResource(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
