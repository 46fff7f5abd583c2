package unnamed;

/** Work that makes previews in the background; job is the running one (null before start). */
public abstract class PreviewTask {
    public PreviewJob job;

    public abstract void start();
}
