package unnamed;

/**
 * Told which entry of a picker (colour, shape or page) was chosen.
 */
public interface ColorPickListener {
    void selectPosition(int position);
}
