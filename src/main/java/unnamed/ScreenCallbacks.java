package unnamed;

/** Told when the media timeline of the playing video changes (a new video was prepared). */
public interface ScreenCallbacks {
    void onTimeLineChanged();
}
