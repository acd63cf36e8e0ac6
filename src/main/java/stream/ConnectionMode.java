package stream;

/** How the stream's bitrate is chosen: adapted automatically (AUTO, START) or fixed (MANUAL). */
public enum ConnectionMode {
    AUTO,
    START,
    MANUAL
}
