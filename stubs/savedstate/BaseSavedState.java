// Stand-in for androidx customview's AbsSavedState: a view state that carries its parent's state first.
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState implements Parcelable {
    public Parcelable superState;

    protected BaseSavedState(Parcel parcel, ClassLoader classLoader) {
        // A null parent state stays null here, where AbsSavedState puts EMPTY_STATE instead.
        this.superState = parcel.readParcelable(classLoader);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
