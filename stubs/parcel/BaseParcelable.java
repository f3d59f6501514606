// Stand-in for play-services' AbstractSafeParcelable: a Parcelable whose subclasses write only their fields.
package parcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
