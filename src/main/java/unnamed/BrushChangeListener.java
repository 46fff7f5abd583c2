package unnamed;

/**
 * What the eraser toolbar asks of the eraser: pick a tool (zoom, magic wand, eraser, lasso,
 * restore) or bring the image back to its original state.
 */
public interface BrushChangeListener {

    void setZoomMode();

    void setAutoMode();

    void setEraserMode();

    void setLassoMode();

    void setRestoreMode();

    void resetImage();
}
