package unnamed;

/**
 * A dialog or flow was closed by the user without choosing anything.
 */
public interface ClosedListener {
    void onCancel();
}
