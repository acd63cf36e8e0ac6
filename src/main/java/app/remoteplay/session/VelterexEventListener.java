package app.remoteplay.session;

/**
 * Session callbacks. Errors and closing arrive as VelterexException values.
 */
public interface VelterexEventListener {
    void onClosed(VelterexException velterexException);

    void onConnected();

    void onControlEvent(byte first, byte second);

    void onDataReceived(byte[] packet);

    void onError(VelterexException velterexError);

    void onKeysReceived(byte[] velterexKeys, byte[] handshakeKeys);
}
