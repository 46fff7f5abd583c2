package unnamed;

import android.content.Context;

/** Hands the application context to the stock video settings. */
public final class ContextInitializer {

    public static void initialize(Context context) {
        ConfigBuilder.getInstance().context = context;
    }
}
