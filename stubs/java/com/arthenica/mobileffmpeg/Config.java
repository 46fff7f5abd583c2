// Stand-in for mobile-ffmpeg's Config (not served by the registry): keeps the output of the last video command and prints it to the log.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    public static final String TAG = "mobile-ffmpeg";

    private static final String lastCommandOutput = "";

    /**
     * What the last command printed; no command runs in this stand-in, so it stays empty.
     */
    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    /**
     * Logs the last command's output at the given priority (a android.util.Log level).
     */
    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, TAG, getLastCommandOutput());
    }
}
