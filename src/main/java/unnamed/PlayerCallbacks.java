package unnamed;

/** Told when the shared player is released, so a screen can drop what it drew from it. */
public interface PlayerCallbacks {
    void onPlayerDestroy();
}
