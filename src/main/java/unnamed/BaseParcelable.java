package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of parcelable media items: holds the item's file path, written to the parcel before any
 * field of a subclass and read back in the same order.
 */
public abstract class BaseParcelable implements Parcelable {

    public String path;

    public BaseParcelable() {
    }

    public BaseParcelable(Parcel parcel) {
        path = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
