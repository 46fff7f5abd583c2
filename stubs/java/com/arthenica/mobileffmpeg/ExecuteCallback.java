// Stand-in for mobile-ffmpeg's ExecuteCallback (not served by the registry): told the return code when an asynchronous command ends.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    /** returnCode 0 is success, 255 a cancel, anything else a failure. */
    void apply(long executionId, int returnCode);
}
