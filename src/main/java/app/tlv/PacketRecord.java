package app.tlv;

import io.bytes.BufferReader;

/**
 * A video packet (UDP packet type 2), one unit of a frame. Layout, big-endian:
 * <pre>
 * 0 u8 packet type   1 u16 packet index   3 u16 frame index   5 u16 unit index   7 u16 units in the frame
 * 9 u8 codec   10 u32 GMAC   14 u32 key position (the timestamp)   18..22 stream index and a reserved word
 * 23 payload
 * </pre>
 */
public class PacketRecord {
    private int frameIndex;
    private int unitsTotal;
    private long keyPos;
    private byte[] payload = new byte[0];

    public void read(BufferReader reader) {
        reader.readByte();
        reader.readUnsignedShort();
        frameIndex = reader.readUnsignedShort();
        reader.readUnsignedShort();
        unitsTotal = reader.readUnsignedShort();
        reader.readByte();
        reader.readUnsignedInt();
        keyPos = reader.readUnsignedInt();
        reader.skip(5);
        payload = reader.readRemaining();
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public int getUnitsTotal() {
        return unitsTotal;
    }

    public long getTimestamp() {
        return keyPos;
    }

    /** The payload itself (callers decrypt it in place). */
    public byte[] getPayload() {
        return payload;
    }
}
