package app.remoteplay.session;

    /**
     * Stream-level callbacks. Failures and message errors arrive as VelterexException values, not
     * thrown exceptions.
     */
    public interface VelterexStreamListener {
        void onAck();

        void onChunk(byte[] packet);

        void onControl(byte first, byte second);

        void onDisconnected();

        void onFailure(VelterexException velterexError);

        void onInit();

        void onJoin();

        void onLost();

        void onMessageError(VelterexException velterexError);

        void onQueryStopped();

        void onQuit();

        void onUpdate(byte[] velterexKeys, byte[] handshakeKeys);
    }
