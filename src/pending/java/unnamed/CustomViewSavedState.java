/*
 * Saved view state that carries scale, translation, pivot and a flags value through a Parcel after
 * the base view state. CREATOR is a ParcelableCreator built with code 25.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CustomViewSavedState extends View.BaseSavedState
{
    public static final Parcelable.Creator<CustomViewSavedState> CREATOR;
    public int flags;
    public float pivotX;
    public float pivotY;
    public float scale;
    public float translateX;
    public float translateY;

    static {
        CREATOR = new ParcelableCreator(25);
    }

    public CustomViewSavedState(final Parcel parcel) {
        super(parcel);
    }

    public CustomViewSavedState(final Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        // Write order is scale, translateX, translateY, flags, pivotX, pivotY; whatever reads this
        // parcel must take the values back in exactly that sequence.
        parcel.writeFloat(this.scale);
        parcel.writeFloat(this.translateX);
        parcel.writeFloat(this.translateY);
        parcel.writeInt(this.flags);
        parcel.writeFloat(this.pivotX);
        parcel.writeFloat(this.pivotY);
    }
}
