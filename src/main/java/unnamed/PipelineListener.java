package unnamed;

/**
 * Gets the exit status of a video processing step: 0 is success, 255 a cancel, anything else a
 * failure.
 */
public interface PipelineListener {
    void onStatusChanged(int status);
}
