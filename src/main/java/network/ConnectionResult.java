/*
 * Holds the outcome of a network test: the two tags fixed at construction, plus the protocol
 * version, round-trip time and both MTUs, which are set afterwards by whoever runs the test.
 */
package network;

/** What the network test learned: both tags of its session, the protocol version, RTT (ms) and MTUs. */
public class ConnectionResult {
    private final long localTag;
    private final long remoteTag;
    private int protocolVersion = 9;
    /**
     * This stays 0, as do both MTUs, until its setter is called; the setters do not check the
     * range.
     */
    private int rtt;
    private int incomingMtu;
    private int outboundMtu;

    public ConnectionResult(long localTag, long remoteTag) {
        this.localTag = localTag;
        this.remoteTag = remoteTag;
    }

    public long getLocalTag() {
        return localTag;
    }

    public long getRemoteTag() {
        return remoteTag;
    }

    /** The version the console accepted, else 9. */
    public int getClientVersion() {
        // This returns the same field that setProtocolVersion writes.
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public int getRtt() {
        return rtt;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public int getIncomingMtu() {
        return incomingMtu;
    }

    public void setIncomingMtu(int incomingMtu) {
        this.incomingMtu = incomingMtu;
    }

    public int getOutboundMtu() {
        return outboundMtu;
    }

    public void setOutboundMtu(int outboundMtu) {
        this.outboundMtu = outboundMtu;
    }
}
