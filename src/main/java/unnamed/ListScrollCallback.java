package unnamed;

/** What a paged sample list tells its screen while it scrolls: show or hide the back-to-top button. */
public interface ListScrollCallback {
    void setButtonVisible(boolean visible);
}
