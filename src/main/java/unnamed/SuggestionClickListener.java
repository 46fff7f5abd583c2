package unnamed;

/**
 * Told which search suggestion the user picked.
 */
public interface SuggestionClickListener {
    void onSuggestionClick(String text);
}
