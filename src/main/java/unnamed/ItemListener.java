package unnamed;

/**
 * A picker dialog's item could not be delivered; msg says why.
 */
public interface ItemListener {
    void onRatingError(String msg);
}
