package unnamed;

public interface ResultCallback2 {
    /**
     * Receives one AppInfo.
     */
    void accept(AppInfo param);
}
