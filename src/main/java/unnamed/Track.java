package unnamed;

/**
 * Keyframes of one animated value. advance moves to the keyframe that holds a fraction and tells
 * whether the value may have changed.
 */
public interface Track {
    boolean isEmpty();

    boolean advance(float fraction);

    KeyframeValue getCurrentKeyframe();

    float getFirstStart();

    float getLastEnd();

    boolean isSameFraction(float fraction);
}
