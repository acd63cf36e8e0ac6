package io.bytes;

import app.input.ByteUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Helper class to ease reading from byte stream. This class uses ByteUtils to convert bytes to different types.
 */
public final class BufferReader {

    /**
     * Buffer containing serialized data.
     */

    private final ByteBuffer buffer;

    /**
     * Instanciate a new BufferReader based on input array.
     *
     * @param array on which new BufferReader is based.
     */
    public BufferReader(final byte[] array, final int offset, final int len) {
        // wrap sets position to offset and limit to offset + len. Positions remain indexes into
        // the whole array, so setPosition(0) lands before offset. skip() past the limit throws
        // IllegalArgumentException.
        buffer = ByteBuffer.wrap(array, offset, len);
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * @return sum of remaining bytes in the buffer.
     */
    public int remaining() {
        return buffer.remaining();
    }

    /**
     * Skip the next n-bytes.
     *
     * @param n number of bytes to skip.
     */
    public void skip(final int n) {
        ((Buffer) buffer).position(buffer.position() + n);
    }

    /**
     * Read next items.
     *
     * @return byte result.
     */
    public byte readByte() {
        // This throws BufferUnderflowException when no bytes remain.
        return buffer.get();
    }

    /**
     * Read next n-bytes.
     *
     * @param size to read.
     * @return array of bytes result.
     */
    public byte[] readBytes(int size) {
        final byte[] dst = new byte[size];
        // This throws BufferUnderflowException if fewer than size bytes remain. A negative size
        // fails earlier, at the array allocation.
        buffer.get(dst, 0, size);
        return dst;
    }

    /**
     * Read unsigned short (0-65535).
     *
     * @return int result.
     */
    public int readUnsignedShort() {
        // Java evaluates arguments left to right, so the first byte read is the first argument.
        return ByteUtils.bytesToUnsignedShort(buffer.get(), buffer.get());
    }

    /**
     * Read unsigned int (0-4294967295).
     *
     * @return long result.
     */
    public long readUnsignedInt() {
        return ByteUtils.bytesToUnsignedInt(buffer.get(), buffer.get(), buffer.get(), buffer.get());
    }

    /**
     * Read remaining bytes.
     *
     * @return array of bytes result.
     */
    public byte[] readRemaining() {
        // An exhausted buffer yields a zero-length array. Afterwards remaining() is 0.
        return readBytes(buffer.remaining());
    }

    /**
     * Set the position of the buffer.
     *
     * @param position position to set.
     */
    public void setPosition(final int position) {
        ((Buffer) buffer).position(position);
    }

    /**
     * Instanciate a new BufferReader on an existing buffer, switching it to big-endian order.
     *
     * @param buffer on which new BufferReader is based.
     */
    public BufferReader(final ByteBuffer buffer) {
        this.buffer = buffer;
        // The caller's buffer is shared. Its byte order changes here, and every read moves its
        // position.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }
}
