// Stand-in for an R8-merged SafeParcel creator; kind 28 (the only one called) reads app.model.TripleStringParcel.
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.TripleStringParcel;

public final class CreatorFactory implements Parcelable.Creator<TripleStringParcel> {

    public CreatorFactory(int kind) {}

    /** Reads the object header and size, then each field as util.NativeBuffers wrote it (id, size, value). */
    @Override
    public TripleStringParcel createFromParcel(Parcel parcel) {
        parcel.readInt();
        int end = parcel.readInt() + parcel.dataPosition();
        String[] values = new String[4];
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt() & 0xFFFF;
            // Always reads size as a second int; SafeParcel's reader uses the header's top half
            // unless that is 0xFFFF.
            int size = parcel.readInt();
            int start = parcel.dataPosition();
            if (id >= 1 && id <= 3) {
                values[id] = parcel.readString();
            }
            parcel.setDataPosition(start + size);
        }
        return new TripleStringParcel(values[1], values[2], values[3]);
    }

    @Override
    public TripleStringParcel[] newArray(int size) {
        return new TripleStringParcel[size];
    }
}
