package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

public class SpriteSheetTest {

    /**
     * A sheet's first cell sizes it through the regions its parts name by id, which need not be
     * their places in the list; the index list after the cells is read.
     */
    @Test
    public void theFirstCellSizesTheSheetThroughRegionsFoundById() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(2);
        int[][] regions = { { 5, 8, 8 }, { 3, 20, 10 } };
        for (int[] region : regions) {
            out.writeByte(region[0]);
            out.writeShort(0);
            out.writeShort(0);
            out.writeByte(region[1]);
            out.writeByte(region[2]);
        }
        out.writeShort(1);
        out.writeByte(1);
        out.writeShort(4);
        out.writeShort(2);
        out.writeByte(3);
        out.writeShort(2);
        out.writeShort(7);
        out.writeShort(9);

        SpriteSheet sheet = new SpriteSheet();
        sheet.load(bytes.toByteArray(), (byte) 0);

        assertEquals(24, sheet.width);
        assertEquals(12, sheet.height);
        assertArrayEquals(new short[] { 7, 9 }, sheet.indices);
    }
}
