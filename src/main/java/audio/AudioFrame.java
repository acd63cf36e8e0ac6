package audio;

import io.bytes.BufferReader;
import io.bytes.BufferWriter;

/**
 * An audio packet (UDP packet type 3): the console's audio and haptics, the client's microphone and the network
 * test's probes. Layout, big-endian:
 * <pre>
 * 0  u8  packet type (3; +0x10 from a PS5 client)   1 u16 sequence number   3 u16 frame index
 * 5  u8  unit index   6 u8 units total   7 u8 encoded bytes per frame   8 u8 window (low nibble: encoded frames,
 * high nibble: parity frames)   9 u8 frames in the packet   10 u32 GMAC   14 u32 key position   18 payload
 * </pre>
 * The key position is where the payload's keystream starts (less 16), so it is also the frame's timestamp.
 */
public class AudioFrame {
    public static final int HEADER_SIZE = 18;

    private int packetType = 3;
    private int sequenceNumber;
    private int frameIndex;
    private int unitIndex;
    private int unitsTotal;
    private int codecInfo;
    private int packetCount;
    private long gmac;
    private long keyPos;
    private byte[] payload = new byte[0];

    public AudioFrame() {
    }

    /** A network-test probe without payload. */
    public AudioFrame(int unitIndex, int sequenceNumber, int codecInfo, byte packetCount) {
        this.unitIndex = unitIndex;
        this.sequenceNumber = sequenceNumber;
        this.codecInfo = codecInfo;
        this.packetCount = packetCount & 0xFF;
    }

    /** codecInfo: encoded bytes per frame in the high byte, window in the low byte. */
    public void update(int sequenceNumber, int frameIndex, int unitIndex, int unitsTotal, int codecInfo, byte packetCount,
                       byte[] payload, boolean ps5) {
        this.packetType = ps5 ? 0x13 : 3;
        this.sequenceNumber = sequenceNumber;
        this.frameIndex = frameIndex;
        this.unitIndex = unitIndex;
        this.unitsTotal = unitsTotal;
        this.codecInfo = codecInfo;
        this.packetCount = packetCount & 0xFF;
        this.payload = payload;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public int getWindowInfo() {
        return codecInfo & 0xFF;
    }

    public int getEncodedBytes() {
        return (codecInfo >> 8) & 0xFF;
    }

    public int getPacketCount() {
        return packetCount;
    }

    public long getTimestamp() {
        return keyPos;
    }

    /** The payload itself (callers encrypt it in place). */
    public byte[] getPayload() {
        return payload;
    }

    public int getPayloadLength() {
        return payload.length;
    }

    public int getSize() {
        return HEADER_SIZE + payload.length;
    }

    public void writeTo(BufferWriter writer) {
        writer.writeByte((byte) packetType);
        writer.writeShort(sequenceNumber);
        writer.writeShort(frameIndex);
        writer.writeByte((byte) unitIndex);
        writer.writeByte((byte) unitsTotal);
        writer.writeShort(codecInfo);
        writer.writeByte((byte) packetCount);
        writer.writeInt(gmac);
        writer.writeInt(keyPos);
        writer.writeBytes(payload);
    }

    public void read(BufferReader reader) {
        packetType = reader.readByte() & 0xFF;
        sequenceNumber = reader.readUnsignedShort();
        frameIndex = reader.readUnsignedShort();
        unitIndex = reader.readByte() & 0xFF;
        unitsTotal = reader.readByte() & 0xFF;
        codecInfo = reader.readUnsignedShort();
        packetCount = reader.readByte() & 0xFF;
        gmac = reader.readUnsignedInt();
        keyPos = reader.readUnsignedInt();
        payload = reader.readRemaining();
    }
}
