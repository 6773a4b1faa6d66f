package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One message of the link: a command byte and its payload. PacketReader builds one from each
 * incoming frame and the payload is read through input(). GameState builds one per request and
 * writes the payload through output(); PacketConnection then sends the command and the bytes
 * written so far.
 */
public final class PacketBuffer {
    /** Called by FieldAccessors.readPacketInt(PacketBuffer); reads the next int of the received payload. */
    public final int readInt() {
        try {
            return this.input.readInt();
        } catch (IOException e) {
            return 0;
        }
    }
    private final byte command;
    private ByteArrayOutputStream payload;
    private DataOutputStream output;
    private DataInputStream input;

    /**
     * An outgoing message with an empty payload that output() appends to.
     */
    public PacketBuffer(byte command) {
        this.command = command;
        this.payload = new ByteArrayOutputStream();
        this.output = new DataOutputStream(this.payload);
    }

    /**
     * An incoming message over the payload of one frame, read from the start by input().
     */
    public PacketBuffer(byte command, byte[] payload) {
        this.command = command;
        this.input = new DataInputStream(new ByteArrayInputStream(payload));
    }

    public final byte command() {
        return this.command;
    }

    /**
     * The reader over an incoming payload; null for a message built from a command byte alone.
     */
    public final DataInputStream input() {
        return this.input;
    }

    /**
     * The writer over an outgoing payload; null for a message built from a received frame.
     */
    public final DataOutputStream output() {
        return this.output;
    }

    /**
     * The bytes written through output() so far, null for a message built from a received frame.
     */
    public static ByteArrayOutputStream payload(PacketBuffer packet) {
        return packet.payload;
    }

    /**
     * Closes both streams. Close errors are ignored, and a second call does nothing more.
     */
    public final void close() {
        try {
            if (this.input != null) {
                this.input.close();
            }
            if (this.output != null) {
                this.output.close();
            }
        } catch (IOException e) {
        }
    }
}
