/*
 * Saved view state that carries scroll offsets, zoom, list positions, a mode value and seven
 * boolean flags through a Parcel after the superclass state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ViewSavedState extends View.BaseSavedState {

    public float scrollOffsetX;
    public float scrollOffsetY;
    public float zoomLevel;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public int selectedPosition;
    public int viewMode;
    public boolean isEnabled;
    public boolean isPressed;
    public boolean isExpanded;
    public boolean isChecked;
    public boolean isVisibleState;
    public boolean isSelectedState;
    public boolean isLocked;

    public ViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public ViewSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass state first, then the 14 fields in this fixed order. Booleans are
        // stored as ints, 1 for true and 0 for false. Any code that reads this state back must
        // consume the same sequence.
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.scrollOffsetX);
        dest.writeFloat(this.scrollOffsetY);
        dest.writeInt(this.isEnabled ? 1 : 0);
        dest.writeFloat(this.zoomLevel);
        dest.writeInt(this.selectedPosition);
        dest.writeInt(this.firstVisiblePosition);
        dest.writeInt(this.lastVisiblePosition);
        dest.writeInt(this.viewMode);
        dest.writeInt(this.isExpanded ? 1 : 0);
        dest.writeInt(this.isChecked ? 1 : 0);
        dest.writeInt(this.isVisibleState ? 1 : 0);
        dest.writeInt(this.isPressed ? 1 : 0);
        dest.writeInt(this.isLocked ? 1 : 0);
        dest.writeInt(this.isSelectedState ? 1 : 0);
    }

    /**
     * The creator is the framework's entry point for rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<ViewSavedState> CREATOR =
            new SavedStateCreator(12);
}
