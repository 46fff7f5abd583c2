package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator shared by parcelable types; kind names the type. Kind 7 is ParcelableItem, the only kind
 * in use.
 */
public final class ParcelableItemCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableItemCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableItem[size];
    }
}
