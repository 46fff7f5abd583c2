package unnamed;

/**
 * Told which position's "add" item was tapped.
 */
public interface PageAppendListener {
    void onPageAppendClick(int position);
}
