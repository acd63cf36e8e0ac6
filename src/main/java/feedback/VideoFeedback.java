package feedback;

import io.bytes.BufferWriter;

/**
 * A feedback-state packet (UDP packet type 6): the controller's sticks and motion. Layout, big-endian:
 * 0 u8 packet type, 1 u16 sequence number, 3 u8 zero, 4 u32 key position, 8 u32 GMAC, 12 state.
 */
public class VideoFeedback {
    public static final int HEADER_SIZE = 12;

    private final byte packetType;
    private int sequence;
    private byte[] data = new byte[0];

    public VideoFeedback() {
        this((byte) 6);
    }

    VideoFeedback(byte packetType) {
        this.packetType = packetType;
    }

    public void update(int sequence, byte[] data) {
        this.sequence = sequence;
        this.data = data;
    }

    /** The state itself (callers encrypt it in place). */
    public byte[] getData() {
        return data;
    }

    public int getSize() {
        return HEADER_SIZE + data.length;
    }

    public void writeTo(BufferWriter writer) {
        writer.writeByte(packetType);
        writer.writeShort(sequence);
        writer.writeByte((byte) 0);
        writer.writeInt(0);
        writer.writeInt(0);
        writer.writeBytes(data);
    }
}
