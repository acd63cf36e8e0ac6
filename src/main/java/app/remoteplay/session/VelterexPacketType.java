/*
 * Names the session's packet kinds with integer codes. The codes run 0 through 9 in declaration
 * order, so getValue equals ordinal() for every constant; for example, VELTEREX_PACKET_TYPE_VIDEO
 * is 2.
 */
package app.remoteplay.session;

public enum VelterexPacketType {
    VELTEREX_PACKET_TYPE_CONTROL(0), VELTEREX_PACKET_TYPE_FEEDBACK_HISTORY(1), VELTEREX_PACKET_TYPE_VIDEO(2), VELTEREX_PACKET_TYPE_AUDIO(3), VELTEREX_PACKET_TYPE_HANDSHAKE(
        4
    ),
    VELTEREX_PACKET_TYPE_CONGESTION(5), VELTEREX_PACKET_TYPE_FEEDBACK_STATE(6), VELTEREX_PACKET_TYPE_RUMBLE_EVENT(
        7
    ),
    VELTEREX_PACKET_TYPE_CLIENT_INFO(8), VELTEREX_PACKET_TYPE_PAD_INFO_EVENT(9);

    private final int value;

    VelterexPacketType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
