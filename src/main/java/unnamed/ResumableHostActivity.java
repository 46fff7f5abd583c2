package unnamed;

/** A screen that refreshes itself in onResume; the purchase sheet calls it after a purchase so the screen shows the new state. */
public interface ResumableHostActivity {
    void onResume();
}
