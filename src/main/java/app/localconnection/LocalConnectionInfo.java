/*
 * Holds the socket, peer IP address, cipher, stream settings and incoming and outgoing MTU for one
 * local connection. Every field is final and set once in the constructor, and each getter returns
 * the stored reference or value.
 */
package app.localconnection;

import stream.StreamSettings;
import crypto.Cipher2;

import java.net.Socket;

public class LocalConnectionInfo {
    private final Cipher2 cipher;
    private final String ipAddress;
    private final int mtuIn;
    private final int mtuOut;
    private final Socket socket;
    private final StreamSettings streamSettings;

    /**
     * Arguments are stored as given, with no null checks and no copies.
     */
    public LocalConnectionInfo(Socket socket, String ipAddress, Cipher2 cipher, StreamSettings streamSettings, int mtuIn, int mtuOut) {
        this.socket = socket;
        this.ipAddress = ipAddress;
        this.cipher = cipher;
        this.streamSettings = streamSettings;
        this.mtuIn = mtuIn;
        this.mtuOut = mtuOut;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public int getMtuIn() {
        return this.mtuIn;
    }

    public int getMtuOut() {
        return this.mtuOut;
    }

    public Cipher2 getCipher() {
        return this.cipher;
    }

    public Socket getSocket() {
        return this.socket;
    }

    public StreamSettings getStreamSettings() {
        return this.streamSettings;
    }
}
