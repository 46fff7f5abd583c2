package unnamed;

/**
 * Told the opacity a seek bar or palette now asks for, 0 to 100.
 */
public interface BindListener {
    void onOpacityChanged(int opacity);
}
