package session;

import velterex.proto.Velterex$StreamInfoPayload;

/**
 * One stream's state: the client's tag (also its first TSN) and the console's, the next TSN, the key position
 * of the next protected packet, the protocol version and the two keys of the bang exchange (A protects what
 * the client sends, B what the console sends).
 */
public class StreamSession {
    private final long peerTag;
    private long sequence;
    private long counter;
    private int protocolVersion = 9;
    private volatile byte[] gmacContextA;
    private volatile byte[] gmacContextB;
    private volatile Velterex$StreamInfoPayload streamInfo;

    public StreamSession(long initTag, long peerTag) {
        this.sequence = initTag;
        this.peerTag = peerTag;
    }

    /** The console's tag, which every packet to it carries. */
    public long getSessionId() {
        return peerTag;
    }

    public synchronized long getSequence() {
        return sequence;
    }

    /** The current TSN; the next call gives the one after. */
    public synchronized long nextSequence() {
        long current = sequence;
        sequence = (sequence + 1) & 0xFFFFFFFFL;
        return current;
    }

    /** The key position of the next protected packet; each call takes a new one. */
    public synchronized long getCounter() {
        long current = counter;
        counter = (counter + 1) & 0xFFFFFFFFL;
        return current;
    }

    public int getClientVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /** The feedback layout follows the protocol version. */
    public int getFeedbackFormat() {
        return protocolVersion;
    }

    public byte[] getCipher() {
        return gmacContextA;
    }

    public byte[] getCipherState() {
        return gmacContextB;
    }

    public void setGmacContextA(byte[] context) {
        this.gmacContextA = context;
    }

    public void setGmacContextB(byte[] context) {
        this.gmacContextB = context;
    }

    public Velterex$StreamInfoPayload getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(Velterex$StreamInfoPayload streamInfo) {
        this.streamInfo = streamInfo;
    }
}
