/*
 * Gives each chunk kind an integer code through getValue. The cookie pair uses 10 and 11, so their
 * codes differ from ordinal().
 */
package app.remoteplay.session;

public enum VelterexChunkType {
    VELTEREX_CHUNK_TYPE_DATA(0), VELTEREX_CHUNK_TYPE_INIT(1), VELTEREX_CHUNK_TYPE_INIT_ACK(2), VELTEREX_CHUNK_TYPE_DATA_ACK(3), VELTEREX_CHUNK_TYPE_COOKIE(10), VELTEREX_CHUNK_TYPE_COOKIE_ACK(11);

    private final int value;

    VelterexChunkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
