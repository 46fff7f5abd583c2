package unnamed;

import android.view.animation.Interpolator;

/**
 * Base for a timed track. progress is stored as given, with no clamping. getInterpolatedProgress
 * maps it through the interpolator, or returns it unchanged when the interpolator is null.
 */
public abstract class AnimationTrack {

    public final Interpolator interpolator;
    public final int id;
    /**
     * Public, so setProgress is not the only writer.
     */
    public float progress;
    public final long duration;

    /**
     * @param id       id of the track
     * @param interpolator   interpolator to interpolate the value
     * @param duration duration of the track
     *
     */
    public AnimationTrack(int id, Interpolator interpolator, long duration) {
        this.id = id;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    /**
     * Return the duration of the track
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Get the interpolated progress of the track
     * <p>if there are interpolator. the interpolated value will be returned</p>
     *
     * @return interpolated progress
     */
    public float getInterpolatedProgress() {
        return interpolator != null ? interpolator.getInterpolation(progress) : progress;
    }

    /**
     * Get the track id
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * Set the progress of the track
     *
     * @param progress progress of the track
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

}
