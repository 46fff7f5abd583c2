/*
 * Callbacks for a marker view: movement, focus, ticks and snaps with int times, and release, plus
 * seek progress and range changes.
 */
package unnamed;

import com.optimumbrew.audiopicker.ui.view.MarkerView;

/**
 * Listener for receiving marker events.
 */
public interface MarkerListener {
    void onMarkerMoved(MarkerView marker, float position);

    void onMarkerFocus(MarkerView marker);

    void onMarkerTick(MarkerView marker, int time);

    void onMarkerReleased(MarkerView marker);

    void onMarkerSnap(MarkerView marker, int time);

    void onSeekProgress(float progress);

    void onRangeChanged();
}
