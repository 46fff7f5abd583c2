/*
 * A Parcelable item that adds one long id after the superclass fields. The Parcel constructor
 * reads fields in the same order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem extends BaseParcelable {

    public long itemId;

    public static final Parcelable.Creator<ParcelableItem> CREATOR = new ParcelableItemCreator(7);

    public ParcelableItem(Parcel parcel) {
        super(parcel);
        itemId = parcel.readLong();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeLong(itemId);
    }

    public ParcelableItem() {
    }
}
