package unnamed;

public interface ResultCallback2 {
    /**
     * Receives one AdItem.
     */
    void accept(AdItem param);
}
