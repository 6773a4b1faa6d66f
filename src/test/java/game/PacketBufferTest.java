package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import org.junit.Test;

public class PacketBufferTest {

    /**
     * What a request writes is what the frame carries: the bytes PacketConnection sends, handed to
     * a received message as PacketReader does, read back field by field in the same order.
     */
    @Test
    public void payloadWrittenByARequestReadsBackAsAReceivedMessage() throws IOException {
        PacketBuffer request = new PacketBuffer((byte) -29);
        request.output().writeByte(0);
        request.output().writeUTF("account");
        request.output().writeInt(70000);

        byte[] frame = PacketBuffer.payload(request).toByteArray();
        PacketBuffer received = new PacketBuffer(request.command(), frame);

        assertEquals(-29, received.command());
        assertEquals(0, received.input().readByte());
        assertEquals("account", received.input().readUTF());
        assertEquals(70000, received.input().readInt());
        assertNull(PacketBuffer.payload(received));
    }
}
