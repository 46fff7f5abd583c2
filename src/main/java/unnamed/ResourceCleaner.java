/*
 * Receives a loaded Glide resource through handleResource, with the type set at construction
 * deciding whether it is treated as a Drawable or a Bitmap. No branch uses the resource after the
 * cast, so the cast's type check is the only effect of a delivery.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class ResourceCleaner extends Target {
    /**
     * Selects the expected resource class: 18 to 21 and 23 expect a Bitmap, while every other
     * value, including any outside 0 to 28, expects a Drawable.
     */
    public final int type;

    public ResourceCleaner(int i) {
        this.type = i;
    }

    /**
     * The transition is ignored in every branch. A resource whose class does not match what type
     * expects makes the cast throw ClassCastException: type 18 with a Drawable fails, while type 0
     * with a Drawable returns quietly. A null resource passes every cast.
     */
    @Override // unnamed.Target
    public final void handleResource(Object obj, Transition transition) {
        switch (this.type) {
            case 0:
                Drawable drawable = (Drawable) obj;
                return;
            case 1:
                Drawable drawable2 = (Drawable) obj;
                return;
            case 2:
                Drawable drawable3 = (Drawable) obj;
                return;
            case 3:
                Drawable drawable4 = (Drawable) obj;
                return;
            case 4:
                Drawable drawable5 = (Drawable) obj;
                return;
            case 5:
                Drawable drawable6 = (Drawable) obj;
                return;
            case 6:
                Drawable drawable7 = (Drawable) obj;
                return;
            case 7:
                Drawable drawable8 = (Drawable) obj;
                return;
            case 8:
                Drawable drawable9 = (Drawable) obj;
                return;
            case 9:
                Drawable drawable10 = (Drawable) obj;
                return;
            case 10:
                Drawable drawable11 = (Drawable) obj;
                return;
            case 11:
                Drawable drawable12 = (Drawable) obj;
                return;
            case 12:
                Drawable drawable13 = (Drawable) obj;
                return;
            case 13:
                Drawable drawable14 = (Drawable) obj;
                return;
            case 14:
                Drawable drawable15 = (Drawable) obj;
                return;
            case 15:
                Drawable drawable16 = (Drawable) obj;
                return;
            case 16:
                Drawable drawable17 = (Drawable) obj;
                return;
            case 17:
                Drawable drawable18 = (Drawable) obj;
                return;
            case 18:
                // Bitmap cases begin here; a Drawable delivered to this type fails the cast.
                Bitmap bitmap = (Bitmap) obj;
                return;
            case 19:
                Bitmap bitmap2 = (Bitmap) obj;
                return;
            case 20:
                Bitmap bitmap3 = (Bitmap) obj;
                return;
            case 21:
                Bitmap bitmap4 = (Bitmap) obj;
                return;
            case 22:
                Drawable drawable19 = (Drawable) obj;
                return;
            case 23:
                Bitmap bitmap5 = (Bitmap) obj;
                return;
            case 24:
                Drawable drawable20 = (Drawable) obj;
                return;
            case 25:
                Drawable drawable21 = (Drawable) obj;
                return;
            case 26:
                Drawable drawable22 = (Drawable) obj;
                return;
            case 27:
                Drawable drawable23 = (Drawable) obj;
                return;
            case 28:
                Drawable drawable24 = (Drawable) obj;
                return;
            // Any type value not matched above, such as 29 or a negative number, expects a
            // Drawable.
            default:
                Drawable drawable25 = (Drawable) obj;
                return;
        }
    }
}
