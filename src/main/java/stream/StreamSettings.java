/*
 * Ten request values are fixed in the constructor and read through getters. Four volatile values
 * are measured and changed later through setters: the round-trip time, the inbound and outbound
 * MTU, and the server-type flag. getMtu returns the outbound value, and toString gathers both
 * groups into one log line.
 */
package stream;

/**
 * What a session asks the console for, and what the network test measured. The screen passes two more flags
 * that nothing reads.
 */
public class StreamSettings {
    private final int width;
    private final int height;
    private final int fps;
    private final int bitrate;
    private final ConnectionMode connectionMode;
    private final boolean gamepadOnly;
    private final boolean hapticsEnabled;
    private final boolean networkTestEnabled;
    /**
     * Kept apart from width and height; nothing here derives one from the other.
     */
    private final int resolution;
    private final boolean remotePlayReady;
    /**
     * Reads as 0 until setRtt is called.
     */
    private volatile int rtt;
    /**
     * Both MTUs start at 1454 and keep that value until the network test's setters replace it.
     */
    private volatile int mtuIn = 1454;
    private volatile int mtuOut = 1454;
    /**
     * Starts true and can only be cleared, since no method sets it back to true.
     */
    private volatile boolean defaultServerType = true;

    /**
     * The volatile fields are written after construction, so a write on one thread is seen by a
     * reader on another without locking.
     */
    public StreamSettings(int width, int height, int fps, int bitrate, ConnectionMode connectionMode, boolean gamepadOnly,
                          boolean hapticsEnabled, boolean networkTestEnabled, boolean unusedFlag, int resolution,
                          boolean remotePlayReady, boolean otherUnusedFlag) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bitrate = bitrate;
        this.connectionMode = connectionMode;
        this.gamepadOnly = gamepadOnly;
        this.hapticsEnabled = hapticsEnabled;
        this.networkTestEnabled = networkTestEnabled;
        this.resolution = resolution;
        this.remotePlayReady = remotePlayReady;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getBitrate() {
        return bitrate;
    }

    public ConnectionMode getConnectionMode() {
        return connectionMode;
    }

    public boolean isGamepadOnly() {
        return gamepadOnly;
    }

    public boolean isHapticsEnabled() {
        return hapticsEnabled;
    }

    public boolean isNetworkTestEnabled() {
        return networkTestEnabled;
    }

    public int getResolution() {
        return resolution;
    }

    public boolean isRemotePlayReady() {
        return remotePlayReady;
    }

    /** The outbound MTU: the network test's result, else the largest one it probes. */
    public int getMtu() {
        return mtuOut;
    }

    public int getRtt() {
        return rtt;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public int getMtuIn() {
        return mtuIn;
    }

    public void setMtuIn(int mtuIn) {
        this.mtuIn = mtuIn;
    }

    public void setMtuOut(int mtuOut) {
        this.mtuOut = mtuOut;
    }

    public boolean isDefaultServerType() {
        return defaultServerType;
    }

    /** A PS4 whose control reply named a server type other than 1. */
    public void markNonDefaultServerType() {
        this.defaultServerType = false;
    }

    @Override
    public String toString() {
        // Gives, for example, "1920x1080@60 15000kbps AUTO haptics mtu 1454/1454 rtt 0" before any
        // measurement.
        return width + "x" + height + "@" + fps + " " + bitrate + "kbps " + connectionMode + (gamepadOnly ? " gamepad-only" : "")
                + (hapticsEnabled ? " haptics" : "") + " mtu " + mtuIn + "/" + mtuOut + " rtt " + rtt;
    }
}
