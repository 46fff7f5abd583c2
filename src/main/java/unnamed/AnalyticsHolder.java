package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's Firebase Analytics instance, with the log level and debug flag it was made with. */
public final class AnalyticsHolder {

    public static AnalyticsHolder instance;
    public final int logLevel;
    public final boolean debug;
    public FirebaseAnalytics analytics;

    public AnalyticsHolder(int logLevel, boolean debug) {
        this.logLevel = logLevel;
        this.debug = debug;
    }
}
