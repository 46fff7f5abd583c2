/*
 * Seven task states, QUEUED through FAILED, plus UNKNOWN as a catch-all.
 */
package unnamed;

public enum TaskState2 {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
