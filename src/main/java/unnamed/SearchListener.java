package unnamed;

/**
 * Told the text typed into a search field whenever it changes.
 */
public interface SearchListener {
    void onTextChanged(String text);
}
