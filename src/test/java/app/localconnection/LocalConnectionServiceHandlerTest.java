/*
 * Opens a loopback socket pair and uses one end as the console and the other as the handler's
 * socket. The test writes a 600-byte frame followed by an encrypted session-id frame, then expects
 * the handler to release the latch and store "Session42" in the holder.
 */
package app.localconnection;

import static org.junit.Assert.*;

import app.input.ByteUtils;
import console.TestConsole;
import crypto.Cipher2;
import crypto.SessionHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The control channel reads past a frame too large for its buffer and still takes the session id after it. */
@RunWith(RobolectricTestRunner.class)
public class LocalConnectionServiceHandlerTest {

    @Test
    public void oversizeFrameIsSkippedWhole() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(TestConsole.HOST));
             Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
             Socket console = server.accept()) {
            Cipher2 cipher = new Cipher2(new byte[]{1}, new byte[]{2});
            CountDownLatch latch = new CountDownLatch(1);
            SessionHolder holder = new SessionHolder();
            LocalConnectionServiceHandler handler = new LocalConnectionServiceHandler(client, latch, holder, cipher, 5, 0,
                    () -> { }, dispatch -> { }, () -> !client.isClosed());
            handler.start();
            OutputStream out = console.getOutputStream();
            byte[] oversize = new byte[600];
            // Puts 51, the value the session-id frame carries in its header, inside the payload,
            // so a reader that stopped partway through the frame would meet it.
            oversize[101] = 51;
            out.write(ByteUtils.concatArrays(ByteUtils.longToBytes(oversize.length), new byte[]{0, 99, 0, 0}, oversize));
            // The id is encrypted with the same Cipher2 instance the handler was given, so the
            // handler can decrypt it.
            byte[] id = cipher.encrypt("Session42".getBytes(), 1);
            out.write(ByteUtils.concatArrays(ByteUtils.longToBytes(id.length), new byte[]{0, 51, 0, 0}, id));
            out.flush();
            // The latch only opens once the id has been taken; the wait is bounded at 5 s so a
            // failure cannot hang the test.
            assertTrue(latch.await(5, TimeUnit.SECONDS));
            assertEquals("Session42", holder.getSessionId());
            // Closing the client socket, which the last constructor argument checks, lets the
            // handler thread end; join then waits at most 2 s.
            client.close();
            handler.join(2000);
        }
    }
}
