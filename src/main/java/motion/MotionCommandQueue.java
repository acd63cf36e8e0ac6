/*
 * Builds binary command packets and puts them on a bounded, fair queue that a consumer drains
 * through getQueue. Callers use send for raw bytes or sendPose for a pose; both only submit a task
 * to one background thread, so packets enter the queue in call order and the caller never waits
 * for that work. The worker either puts a 0x01 lead byte before the raw bytes, or fills a copy of
 * the fixed template with scaled position, rotation, a compressed quaternion and four indices
 * behind a 0x06 lead byte. A shared lock keeps clearQueue from running in the middle of an offer.
 */
package motion;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MotionCommandQueue {

    /**
     * Created lazily by getInstance, so every caller shares this one object, its worker thread and
     * its queue.
     */
    private static MotionCommandQueue instance = null;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Copied for each pose packet and never written, so packet bytes 1 and 26 to 28 always keep
     * their template values.
     */
    private final byte[] template;

    private final float minPosition = -30;
    private final float maxPosition = 30;
    private final float minRotation = -5;
    private final float maxRotation = 5;

    private final Object lock = new Object();

    private final BlockingQueue queue;

    private MotionCommandQueue(){
        // Holds at most 100 packets, and the true flag makes waiting threads get served in arrival
        // order.
        queue = new ArrayBlockingQueue<>(100,true);
        template = new byte[]{
                (byte) 0xA0,
                (byte) 0xFF,
                (byte) 0x7F,
                (byte) 0xFF,
                (byte) 0x7F,
                (byte) 0xFF,
                (byte) 0x7F,
                (byte) 0xFF,
                (byte) 0x7F,
                (byte) 0x99,
                (byte) 0x99,
                (byte) 0xFF,
                (byte) 0x7F,
                (byte) 0xFE,
                (byte) 0xF7,
                (byte) 0xEF,
                (byte) 0x1F,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x00,
                (byte) 0x01
        };
    }

    /**
     * Writes the low 32 bits of n lowest byte first into buf[i..i+3]; the final byte cast keeps
     * bits 24 to 31.
     */
    private void writeIntLittleEndian(long n, int i, byte[] buf) {
        buf[i] = (byte) (n & 0xFF);
        buf[i + 1] = (byte) ((n & 0xFF00) >> 8);
        buf[i + 2] = (byte) ((n & 0xFF0000) >> 16);
        buf[i + 3] = (byte) (n >> 24);
    }

    /**
     * Example: n = 0x0102 gives buf[i] = 0x01 and buf[i+1] = 0x02.
     */
    private void writeShortBigEndian(int n, int i, byte[] buf) {
        buf[i] = (byte) ((n & 0xFF00) >> 8);
        buf[i + 1] = (byte) (n & 0xFF);
    }

    /**
     * Only the low 16 bits are written, so a short that went negative still gives its 16-bit
     * pattern; for example -1 gives 0xFF 0xFF.
     */
    private void writeShortLittleEndian(int n, int offset, byte[] buf) {
        buf[offset] = (byte) (n & 0xFF);
        buf[offset + 1] = (byte) ((n & 0xFF00) >> 8);
    }

    public static MotionCommandQueue getInstance() {
        // The second null check, under the class lock, stops two threads that both saw null from
        // each creating an instance.
        if (instance == null) {
            synchronized (MotionCommandQueue.class) {
                if (instance == null) {
                    instance = new MotionCommandQueue();
                }
            }
        }
        return instance;
    }

    private void offerPacket(byte[] buffer) {
        synchronized (lock) {
            // The copy leaves the caller's array untouched and shifts it one byte right to make
            // room for the lead byte.
            byte[] packet = new byte[buffer.length + 1];
            System.arraycopy(buffer, 0, packet, 1, buffer.length);
            packet[0] = 0x01;
            // offer never waits: with 100 packets already queued it returns false and this packet
            // is dropped.
            queue.offer(packet);
        }
    }

    private void offerPoseCommand(Vector3 position,
                                  Vector3 rotation,
                                  Quaternion quaternion,
                                  int index0,
                                  int index1,
                                  int index2,
                                  int index3) {
        synchronized (lock) {
            // 29 bytes, the lead byte followed by the 28 template bytes, so packet[k] starts as
            // template[k - 1].
            byte[] packet = new byte[template.length + 1];
            System.arraycopy(template, 0, packet, 1, template.length);
            packet[0] = 0x06;

            // Map each component from its range onto 0..65535.
            short vx = (short) ((position.getX() - (-30)) * 65535.0f / (maxPosition - minPosition));
            // Example: a coordinate of 0 gives 30 * 65535 / 60 = 32767.5, cast to 32767; a
            // coordinate of 30 gives 65535, which the short cast turns into -1 but is still
            // written as 0xFF 0xFF.
            short vy = (short) ((position.getY() - (-30)) * 65535.0f / (maxPosition - minPosition));
            short vz = (short) ((position.getZ() - (-30)) * 65535.0f / (maxPosition - minPosition));
            // Example: a rotation of 0 gives 5 * 65535 / 10 = 32767.5, cast to 32767.
            short ax = (short) ((rotation.getX() - (-5)) * 65535.0f / (maxRotation - minRotation));
            short ay = (short) ((rotation.getY() - (-5)) * 65535.0f / (maxRotation - minRotation));
            short az = (short) ((rotation.getZ() - (-5)) * 65535.0f / (maxRotation - minRotation));
            int compressedQuaternion =
                    QuaternionCompressor.compressSmallestThree(quaternion);

            // Offsets 2 to 13 overwrite template bytes 1 to 12 with the six values, low byte
            // first, and offsets 14 to 17 then take the quaternion.
            writeShortLittleEndian(vx, 2, packet);
            writeShortLittleEndian(vy, 4, packet);
            writeShortLittleEndian(vz, 6, packet);
            writeShortLittleEndian(ax, 8, packet);
            writeShortLittleEndian(ay, 10, packet);
            writeShortLittleEndian(az, 12, packet);
            writeIntLittleEndian(compressedQuaternion, 14, packet);

            // Unlike the fields above, the indices go high byte first, into bytes 18 to 25.
            writeShortBigEndian(index0, 18, packet);
            writeShortBigEndian(index1, 20, packet);
            writeShortBigEndian(index2, 22, packet);
            writeShortBigEndian(index3, 24, packet);

            queue.offer(packet);
        }
    }

    public BlockingQueue getQueue(){
        return queue;
    }

    /**
     * Returns 28 when driveType is 12 or more, otherwise 25, which leaves out the last three
     * template bytes.
     */
    public int getBufferLength(int driveType) {
        if (driveType >= 12) {
            return template.length;
        }
        return template.length - 3;
    }

    public void send(byte[] bytes) {
        // The array is read only when the task runs on the worker thread, so changes the caller
        // makes before then show up in the packet.
        executor.execute(() -> offerPacket(bytes));
    }

    public void sendPose(int t0,
                         int t1,
                         int t2,
                         int t3,
                         Vector3 position,
                         Vector3 rotation,
                         Quaternion quaternion) {
        // The objects are read on the worker thread, so changes made to them before the task runs
        // end up in the packet.
        executor.execute(() -> offerPoseCommand(position, rotation, quaternion, t0, t1, t2, t3));
    }

    public void clearQueue(){
        // Holding the lock means a clear never lands between building a packet and offering it.
        synchronized(lock){
            queue.clear();
        }
    }
}
