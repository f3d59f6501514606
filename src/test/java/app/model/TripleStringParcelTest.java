/*
 * Writes a TripleStringParcel holding a null middle string, then reads it back through its
 * CREATOR. The test checks that each string returns to its own field and that the null one stays
 * null.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TripleStringParcelTest {

    /** The three strings read back in their places; a null one is left out and reads back null. */
    @Test
    public void writtenStringsReadBack() {
        Parcel parcel = Parcel.obtain();
        new TripleStringParcel("one", null, "three").writeToParcel(parcel, 0);
        // The position is rewound to 0 so that reading starts where writing began.
        parcel.setDataPosition(0);
        TripleStringParcel read = TripleStringParcel.CREATOR.createFromParcel(parcel);
        assertEquals("one", read.firstValue);
        assertNull(read.secondValue);
        assertEquals("three", read.thirdValue);
    }
}
