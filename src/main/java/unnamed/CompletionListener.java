package unnamed;

/**
 * Called with the tag the user picked from a caption's tag list; the tag becomes the caption text.
 */
public interface CompletionListener {
    void onTagSelected(String tag);
}
