/*
 * Shadow offset helpers. blurOffset adds (1 − cos 45°) × baseOffset, about 0.293 × baseOffset,
 * when hasBlur is true. spotOffset scales ownOffset by 1.5 and adds the same term when hasSpot is
 * true, so spotOffset(4, 10, true) ≈ 6 + 2.93 = 8.93.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {

    public static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float blurOffset(float ownOffset, float baseOffset, boolean hasBlur) {
        return hasBlur ? (float) (ownOffset + (1f - COS_45) * baseOffset) : ownOffset;
    }

    public static float spotOffset(float ownOffset, float baseOffset, boolean hasSpot) {
        return hasSpot ? (float) (ownOffset * 1.5f + (1f - COS_45) * baseOffset)
                : ownOffset * 1.5f;
    }

}
