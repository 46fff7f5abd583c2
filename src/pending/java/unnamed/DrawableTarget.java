/*
 * Receives a loaded resource in b and checks its kind by the type fixed at construction: types 0
 * and 16 cast it to Bitmap, every other value to Drawable. The transition argument is not read, so
 * b's only effect is the cast: a wrong kind throws ClassCastException, while null passes any cast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class DrawableTarget extends ba0 {
    /**
     * Selects the expected kind in b; it is final, so one target always expects the same kind.
     */
    public final int type;

    public DrawableTarget(int i) {
        this.type = i;
    }

    /**
     * Example: with type 16, a Drawable argument throws ClassCastException, while with type 3 the
     * same argument returns normally.
     */
    @Override
    public final void b(Object obj, bh0 transition) {
        switch (this.type) {
            // Types 0 and 16 are the only Bitmap cases.
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                return;
            // Types 1 to 15 and 17 to 28 each expect a Drawable.
            case 1:
                Drawable drawable = (Drawable) obj;
                return;
            case 2:
                Drawable drawable2 = (Drawable) obj;
                return;
            case 3:
                Drawable drawable3 = (Drawable) obj;
                return;
            case 4:
                Drawable drawable4 = (Drawable) obj;
                return;
            case 5:
                Drawable drawable5 = (Drawable) obj;
                return;
            case 6:
                Drawable drawable6 = (Drawable) obj;
                return;
            case 7:
                Drawable drawable7 = (Drawable) obj;
                return;
            case 8:
                Drawable drawable8 = (Drawable) obj;
                return;
            case 9:
                Drawable drawable9 = (Drawable) obj;
                return;
            case 10:
                Drawable drawable10 = (Drawable) obj;
                return;
            case 11:
                Drawable drawable11 = (Drawable) obj;
                return;
            case 12:
                Drawable drawable12 = (Drawable) obj;
                return;
            case 13:
                Drawable drawable13 = (Drawable) obj;
                return;
            case 14:
                Drawable drawable14 = (Drawable) obj;
                return;
            case 15:
                Drawable drawable15 = (Drawable) obj;
                return;
            case 16:
                Bitmap bitmap2 = (Bitmap) obj;
                return;
            case 17:
                Drawable drawable16 = (Drawable) obj;
                return;
            case 18:
                Drawable drawable17 = (Drawable) obj;
                return;
            case 19:
                Drawable drawable18 = (Drawable) obj;
                return;
            case 20:
                Drawable drawable19 = (Drawable) obj;
                return;
            case 21:
                Drawable drawable20 = (Drawable) obj;
                return;
            case 22:
                Drawable drawable21 = (Drawable) obj;
                return;
            case 23:
                Drawable drawable22 = (Drawable) obj;
                return;
            case 24:
                Drawable drawable23 = (Drawable) obj;
                return;
            case 25:
                Drawable drawable24 = (Drawable) obj;
                return;
            case 26:
                Drawable drawable25 = (Drawable) obj;
                return;
            case 27:
                Drawable drawable26 = (Drawable) obj;
                return;
            case 28:
                Drawable drawable27 = (Drawable) obj;
                return;
            // Any type outside 0 to 28, negatives included, also expects a Drawable.
            default:
                Drawable drawable28 = (Drawable) obj;
                return;
        }
    }
}
