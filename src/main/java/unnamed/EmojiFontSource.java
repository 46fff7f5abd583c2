package unnamed;

import android.content.Context;

/**
 * Holds the application context from which the default emoji font is looked up and loaded in the
 * background (TaskRunnable3 kind 3).
 */
public class EmojiFontSource {
    public final Context context;

    public EmojiFontSource(Context context) {
        this.context = context.getApplicationContext();
    }
}
