/*
 * Builds a little-endian buffer by hand, holding one vtable and its table, and checks how
 * ByteBufferTable looks up field offsets.
 */
package app.data.flatbuffer;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ByteBufferTableTest {

    /** A vtable of two fields at 0, its table at 8: the fields' offsets, then 0 past the vtable. */
    @Test
    public void fieldOffsetsComeFromTheVtable() {
        ByteBuffer buffer = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        // The vtable shorts give its own size 8, the table size 8, then field offsets 4 and 0.
        buffer.putShort(0, (short) 8).putShort(2, (short) 8).putShort(4, (short) 4).putShort(6, (short) 0);
        // The table at 8 stores the distance back to its vtable: 8 - 8 = 0.
        buffer.putInt(8, 8);
        ByteBufferTable table = new ByteBufferTable() {};
        table.init(8, buffer);
        assertEquals(4, table.getShortField(4));
        assertEquals(0, table.getShortField(6));
        // Slot 8 lies at the vtable's size of 8 or beyond, so it reads as absent, 0.
        assertEquals(0, table.getShortField(8));
    }
}
