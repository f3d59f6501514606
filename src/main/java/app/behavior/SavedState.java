/*
 * Parcelable state holding three flags, an int state and a float offset. Writing puts the
 * superclass state first, and the parcel constructor reads the rest back in one fixed order.
 */
package app.behavior;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.o3_2;

import savedstate.BaseSavedState;

public final class SavedState extends BaseSavedState {
    public boolean hidden;
    public int state;
    public boolean dimmed;
    public float offset;
    public boolean skipCollapsed;

    /**
     * Reads in the order writeToParcel writes (hidden, skipCollapsed, state, offset, dimmed), not
     * the field order; changing either side alone shifts every later value.
     */
    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.hidden = parcel.readByte() != 0;
        this.skipCollapsed = parcel.readByte() != 0;
        this.state = parcel.readInt();
        this.offset = parcel.readFloat();
        this.dimmed = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
        // Each boolean takes one byte, and any nonzero byte reads back as true.
        out.writeByte(this.hidden ? (byte) 1 : 0);
        out.writeByte(this.skipCollapsed ? (byte) 1 : 0);
        out.writeInt(this.state);
        out.writeFloat(this.offset);
        out.writeByte(this.dimmed ? (byte) 1 : 0);
    }

    /**
     * The platform finds this creator by the name CREATOR when rebuilding the object from a
     * parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new o3_2(4);
}
