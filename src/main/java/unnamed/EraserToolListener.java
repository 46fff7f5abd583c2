package unnamed;

/**
 * What the eraser screen's top bar asks of the eraser: step back or forward in the stroke history
 * and show another backdrop behind the image.
 */
public interface EraserToolListener {

    void undo();

    void redo();

    void onBgChanged(int id);
}
