package unnamed;

/** A video pick or capture could not be started. */
public class PickerException extends Exception {
    public PickerException(String message) {
        super(message);
    }

    public PickerException(String message, Throwable cause) {
        super(message, cause);
    }
}
