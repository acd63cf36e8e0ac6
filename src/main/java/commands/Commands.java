package commands;

/**
 * Fixed payloads. UDP: the ACK chunk's payload (no gap blocks, no duplicates) and DATA payloads (data type 0,
 * then a VelterexMessage holding only its type). TCP control channel: 8-byte frame headers (payload length,
 * frame type, two zero bytes) for the client's frames.
 */
public final class Commands {
    /** Number of gap blocks (u16) and of duplicate TSNs (u16). */
    public static final byte[] ackCommand = {0, 0, 0, 0};
    /** HEARTBEAT (3), the answer to the console's heartbeat. */
    public static final byte[] idleCommand = {0, 0x08, 0x03};
    /** STREAMINFOACK (14). */
    public static final byte[] audioInfoCommand = {0, 0x08, 0x0E};
    /** AUDIOSTATE (33). */
    public static final byte[] audioInfoAckCommand = {0, 0x08, 0x21};

    /** Frame types on the TCP control channel. */
    public static final int TYPE_PIN_REQUEST = 4;
    public static final int TYPE_PIN_RESULT = 5;
    public static final int TYPE_PROFILE_PIN = 6;
    public static final int TYPE_MICROPHONE_REQUEST = 7;
    public static final int TYPE_MICROPHONE_STATUS = 8;
    public static final int TYPE_SESSION_ID = 51;
    public static final int TYPE_KEEP_ALIVE = 254;

    /** Followed by the encrypted 2-byte request. */
    public static final byte[] MICROPHONE_REQUEST_HEADER = {0, 0, 0, 2, 0, TYPE_MICROPHONE_REQUEST, 0, 0};
    /** Followed by the encrypted 4-byte status. */
    public static final byte[] MICROPHONE_STATUS_HEADER = {0, 0, 0, 4, 0, TYPE_MICROPHONE_STATUS, 0, 0};
    /** Followed by the encrypted 4-digit profile PIN. */
    public static final byte[] PROFILE_PIN_HEADER = {0, 0, 0, 4, 0, TYPE_PROFILE_PIN, 0, 0};
    public static final byte[] KEEP_ALIVE_RESPONSE = {0, 0, 0, 0, 0, (byte) TYPE_KEEP_ALIVE, 0, 0};

    private Commands() {
    }
}
