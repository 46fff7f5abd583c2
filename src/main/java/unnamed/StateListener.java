package unnamed;

/**
 * The user confirmed the current selection of a picker dialog.
 */
public interface StateListener {
    void onSelectionConfirmed();
}
