package network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * A socket factory that hands out one prepared socket, so the caller keeps the socket an HTTP request went
 * over (the console's control channel continues on it).
 */
public class SocketSettings extends SocketFactory {
    private final SocketOptions socket;

    public SocketSettings(SocketOptions socket) {
        this.socket = socket;
    }

    @Override
    public Socket createSocket() {
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        socket.connect(new InetSocketAddress(host, port));
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        socket.bind(new InetSocketAddress(localHost, localPort));
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        socket.connect(new InetSocketAddress(host, port));
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        socket.bind(new InetSocketAddress(localAddress, localPort));
        return createSocket(address, port);
    }

    /** The control channel's socket. */
    public static class SocketOptions extends Socket {
        public void forceClose() throws IOException {
            close();
        }
    }
}
