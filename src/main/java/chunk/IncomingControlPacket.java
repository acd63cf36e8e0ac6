package chunk;

import io.bytes.BufferReader;
import io.bytes.BufferWriter;

/**
 * A control packet (UDP packet type 0) with one chunk. Layout, big-endian:
 * <pre>
 * 0  u8  packet type          1 u32 receiver's tag    5 u32 GMAC     9 u32 key position
 * 13 u8  chunk type           14 u8 chunk flags      15 u16 chunk length = 12 + payload
 * 17 u32 tag (TSN, initiate tag or acknowledged TSN)  21 u32 window  25 payload
 * </pre>
 * The payload of a DATA chunk (type 0) begins with a data-type byte: the sender puts it into the payload it
 * sets, the reader splits it off (getPayloadType, getPayload).
 */
public class IncomingControlPacket {
    public static final int HEADER_SIZE = 25;

    private byte packetType;
    private long destId;
    private long gmac;
    private long keyPos;
    private byte chunkType;
    private byte chunkFlags;
    private int length;
    private long tag;
    private long window;
    private int payloadType = -1;
    private byte[] payload = new byte[0];

    public IncomingControlPacket() {
    }

    public IncomingControlPacket(byte packetType, long destId, byte chunkType, byte chunkFlags, short length, long tag, long window) {
        this.packetType = packetType;
        this.destId = destId;
        this.chunkType = chunkType;
        this.chunkFlags = chunkFlags;
        this.length = length & 0xFFFF;
        this.tag = tag;
        this.window = window;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    /** The data type of a DATA chunk (0 = VelterexMessage), -1 for other chunks. */
    public int getPayloadType() {
        return payloadType;
    }

    public int getPacketType() {
        return packetType;
    }

    public long getDestId() {
        return destId;
    }

    public int getChunkType() {
        return chunkType;
    }

    public int getChunkFlags() {
        return chunkFlags;
    }

    public int getLength() {
        return length;
    }

    public long getTag() {
        return tag;
    }

    public long getWindow() {
        return window;
    }

    public int getSize() {
        return HEADER_SIZE + payload.length;
    }

    public void writeTo(BufferWriter writer) {
        writer.writeByte(packetType);
        writer.writeInt(destId);
        writer.writeInt(gmac);
        writer.writeInt(keyPos);
        writer.writeByte(chunkType);
        writer.writeByte(chunkFlags);
        writer.writeShort(length);
        writer.writeInt(tag);
        writer.writeInt(window);
        writer.writeBytes(payload);
    }

    public void read(BufferReader reader) {
        packetType = reader.readByte();
        destId = reader.readUnsignedInt();
        gmac = reader.readUnsignedInt();
        keyPos = reader.readUnsignedInt();
        chunkType = reader.readByte();
        chunkFlags = reader.readByte();
        length = reader.readUnsignedShort();
        tag = reader.readUnsignedInt();
        window = reader.readUnsignedInt();
        byte[] body = reader.readBytes(Math.max(0, Math.min(length - 12, reader.remaining())));
        if (chunkType == 0 && body.length > 0) {
            payloadType = body[0] & 0xFF;
            payload = new byte[body.length - 1];
            System.arraycopy(body, 1, payload, 0, payload.length);
        } else {
            payloadType = -1;
            payload = body;
        }
    }
}
