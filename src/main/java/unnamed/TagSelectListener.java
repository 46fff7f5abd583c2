package unnamed;

/**
 * Receives the tag string of the row tapped in TextTagAdapter.
 */
public interface TagSelectListener {
    void onTagSelected(String tag);
}
