package unnamed;

/**
 * What TypefaceCompatBase.runInBackground reports to on the main thread: the asset's text when it
 * was read, or the exception when reading failed.
 */
public interface TaskCallback extends ValueListener, ExceptionListener {
}
