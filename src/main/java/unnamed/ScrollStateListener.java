package unnamed;

/** Told by a scrolling result list whether its back-to-top button should show. */
public interface ScrollStateListener {
    void setScrollTopVisible(boolean visible);
}
