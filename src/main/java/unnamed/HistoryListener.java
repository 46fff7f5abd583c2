package unnamed;

/**
 * What the eraser sub-menu sliders ask of the eraser: brush size (colour threshold for the magic
 * wand) and the offset of the brush above the finger. save is true when the value should be kept
 * for the next session.
 */
public interface HistoryListener {

    void setBrushSize(int size, boolean save);

    void setOffset(int offset, boolean save);
}
