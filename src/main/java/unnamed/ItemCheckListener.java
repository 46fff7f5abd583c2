package unnamed;

/**
 * Told which page (list position) became the current one.
 */
public interface ItemCheckListener {
    void onPageChanged(int position);
}
