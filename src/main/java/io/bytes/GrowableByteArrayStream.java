package io.bytes;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Byte output stream whose array grows on demand. Only the first count bytes of buf are content;
 * the rest is spare capacity.
 */
public class GrowableByteArrayStream extends OutputStream {
    /**
     * Buffer of items.
     */
    protected byte[] buf;

    /**
     * Size/count of items in buffer.
     */
    protected int count;

    /**
     * Constructs a new stream with an initial buffer capacity of 32 bytes.
     */
    public GrowableByteArrayStream() {
        this(32);
    }

    /**
     * Constructs a new stream with a buffer capacity of
     * the specified size, in bytes.
     *
     * @param size the initial size.
     * @throws IllegalArgumentException if {@code size < 0}.
     */
    public GrowableByteArrayStream(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Negative initial size: "
                    + size);
        }
        // Size 0 is allowed. The first write then grows the array to exactly the needed length,
        // since newCapacity(0, n, 0) is n.
        buf = new byte[size];
    }

    private void ensureCapacity(int minCapacity) {
        // overflow-conscious code
        if (minCapacity - buf.length > 0) {
            // Growth is at least the shortfall and at least the old length, so capacity roughly
            // doubles. For example, 32 bytes needing 33 becomes 64.
            buf = Arrays.copyOf(buf, newCapacity(buf.length, minCapacity - buf.length, buf.length));
        }
    }

    /**
     * This is reached only when the preferred size overflows or passes 2147483639. It returns the
     * soft maximum, or the exact need if that is larger. It throws only when oldLength + minGrowth
     * itself overflows.
     */
    private static int hugeCapacity(int oldLength, int minGrowth) {
        int minLength = oldLength + minGrowth;
        if (minLength < 0) { // overflow
            throw new OutOfMemoryError
                    ("Required array length " + oldLength + " + " + minGrowth + " is too large");
        }
        // 2147483639 is Integer.MAX_VALUE - 8, the soft maximum array length
        return Math.max(minLength, 2147483639);
    }

    public static int checkFromIndexSize(int fromIndex, int size, int length) {
        // The OR is negative if any value is negative. Comparing against length - fromIndex avoids
        // overflowing fromIndex + size. For example, (8, 4, 10) fails.
        if ((length | fromIndex | size) < 0 || size > length - fromIndex) {
            throw outOfBoundsException(fromIndex, size, length);
        }
        return fromIndex;
    }

    private static String buildRangeMessage(List oobList) {
        if (oobList == null) {
            return String.format("Range check failed: %s", "checkFromIndexSize");
        }
        if (oobList.size() == 3) {
            // %<s repeats the previous argument, so (8, 4, 10) reads "Range [8, 8 + 4) out of
            // bounds for length 10".
            return String.format("Range [%s, %<s + %s) out of bounds for length %s", oobList.get(0), oobList.get(1),
                    oobList.get(2));
        }
        return String.format("Range check failed: %s %s", "checkFromIndexSize", oobList);
    }

    private static RuntimeException outOfBoundsException(long a, long b, long c) {
        return outOfBounds(a, b, c);
    }

    private static RuntimeException outOfBounds(Number... args) {
        return new IndexOutOfBoundsException(buildRangeMessage(Arrays.asList(args)));
    }

    /**
     * The sum of oldLength and the larger growth is used unless it overflows to zero or below or
     * exceeds the soft maximum. In that case only minGrowth is honoured.
     */
    public static int newCapacity(int oldLength, int minGrowth, int prefGrowth) {
        int newLength = Math.max(minGrowth, prefGrowth);
        int newCapacity = oldLength + newLength;
        if (newCapacity > 0 && newCapacity <= 2147483639) {
            return newCapacity;
        }
        return hugeCapacity(oldLength, minGrowth);
    }

    /**
     * Returns a copy of the contents of this stream.
     *
     * @return the current contents of this output stream, as a byte array.
     */
    public byte[] toByteArray() {
        // Only count bytes are copied, so spare capacity never appears in the result.
        return Arrays.copyOf(buf, count);
    }


    /**
     * Writes one byte.
     *
     * @param b byte to be written
     */
    public void writeByte(byte b) {
        ensureCapacity(count + 1);
        buf[count] = b;
        count += 1;
    }

    /**
     * Writes two bytes.
     *
     * @param b1 byte to be written
     * @param b2 byte to be written
     */
    public void writeShort(byte b1, byte b2) {
        ensureCapacity(count + 2);
        buf[count] = (b1);
        buf[count + 1] = (b2);
        count += 2;
    }

    /**
     * Writes four bytes.
     *
     * @param b1 byte to be written
     * @param b2 byte to be written
     * @param b3 byte to be written
     * @param b4 byte to be written
     */
    public void writeInt(byte b1, byte b2, byte b3, byte b4) {
        ensureCapacity(count + 4);
        buf[count] = (b1);
        buf[count + 1] = (b2);
        buf[count + 2] = (b3);
        buf[count + 3] = (b4);
        count += 4;
    }

    /**
     * This method has no effect.
     */
    @Override
    public void close() {
    }

    /**
     * Returns the String representing the content of the buffer.
     *
     * @return String representing the content of the buffer.
     */
    @Override
    public String toString() {
        // Decodes with the platform default charset and ignores spare capacity.
        return new String(buf, 0, count);
    }

    /**
     * Writes the byte {@code b} to this stream.
     *
     * @param b the byte written.
     */

    @Override
    public void write(int b) {
        ensureCapacity(count + 1);
        // Only the low 8 bits of b are kept, as OutputStream.write(int) requires.
        buf[count] = (byte) b;
        count += 1;
    }

    /**
     * Writes the {@code len} bytes from the buffer {@code buffer} starting at offset {@code offset} to this
     * stream.
     *
     * @param buffer the buffer to be written.
     * @param offset offset in the buffer of the first byte to write.
     * @param len    number of bytes to be written.
     */
    @Override
    public void write(byte[] buffer, int offset, int len) {
        // The range is checked before growing, so a bad range throws IndexOutOfBoundsException
        // with the stream unchanged.
        checkFromIndexSize(offset, len, buffer.length);
        ensureCapacity(count + len);
        System.arraycopy(buffer, offset, buf, count, len);
        count += len;
    }
}
