// Stand-in for mobile-ffmpeg's Statistics (not served by the registry): progress of a running command.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final long executionId;
    private final int time;
    private final int videoFrameNumber;

    public Statistics(long executionId, int time, int videoFrameNumber) {
        this.executionId = executionId;
        this.time = time;
        this.videoFrameNumber = videoFrameNumber;
    }

    public long getExecutionId() {
        return executionId;
    }

    /** Position of the output reached so far, in milliseconds. */
    public int getTime() {
        return time;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }
}
