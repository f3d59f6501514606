// Stand-in for an R8-merged Parcelable creator; kind 4 (the only one called) makes app.behavior.SavedState.
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.behavior.SavedState;

public final class o3_2 implements Parcelable.ClassLoaderCreator<SavedState> {

    public o3_2(int kind) {}

    @Override
    public SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedState(parcel, classLoader);
    }

    @Override
    public SavedState createFromParcel(Parcel parcel) {
        return new SavedState(parcel, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
