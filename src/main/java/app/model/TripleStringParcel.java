/*
 * Carries three strings and flattens them into an Android Parcel as one framed object, with each
 * string under its own field id 1, 2 or 3. Reading a parcel back goes through the creator that
 * CreatorFactory builds.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import creator.CreatorFactory;

import parcel.BaseParcelable;

import util.NativeBuffers;

public final class TripleStringParcel extends BaseParcelable {
    public static final Parcelable.Creator<TripleStringParcel> CREATOR = new CreatorFactory(28);
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public TripleStringParcel(String first, String second, String third) {
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header mark must reach finishObjectHeader after the last field is written,
        // so that the frame covers all three strings.
        int header = NativeBuffers.beginObjectHeader(parcel, 20293);
        NativeBuffers.writeString(parcel, 1, this.firstValue);
        NativeBuffers.writeString(parcel, 2, this.secondValue);
        NativeBuffers.writeString(parcel, 3, this.thirdValue);
        NativeBuffers.finishObjectHeader(parcel, header);
    }
}
