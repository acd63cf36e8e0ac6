package io.bytes;

/**
 * Helper class to ease writing into byte stream.
 */
public final class BufferWriter {

    private final GrowableByteArrayStream buffer;

    /**
     * Instanciate a new BufferWriter with a default-sized internal buffer.
     */
    public BufferWriter() {
        // This starts at 32 bytes and grows on demand.
        buffer = new GrowableByteArrayStream();
    }

    /**
     * @return array of byte containing all bytes written.
     */
    public byte[] toByteArray() {
        return buffer.toByteArray();
    }

    /**
     * Write the input byte array in buffer.
     *
     * @param bytes to write in the buffer.
     */
    public void writeBytes(final byte[] bytes) {
        // A null array throws NullPointerException at bytes.length.
        buffer.write(bytes, 0, bytes.length);
    }


    /**
     * Write the byte in the buffer.
     *
     * @param b to write in the buffer.
     */
    public void writeByte(final byte b) {
        buffer.writeByte(b);
    }

    /**
     * Write unsigned short in buffer.
     *
     * @param b to write in the buffer.
     */
    public void writeShort(final int b) {
        // Only the low 16 bits are written, high byte first. For example, 0x12345 writes 0x23,
        // 0x45.
        buffer.writeShort(
                (byte) ((b & 0xFF00) >> 8),
                (byte) (b & 0xFF)
        );
    }

    /**
     * Write the lowest four bytes of the value in buffer, big-endian.
     *
     * @param b to write in the buffer.
     */
    public void writeInt(final long b) {
        // b >> 24 is unmasked, but the byte cast keeps its low 8 bits. For example, 0x123456789L
        // writes 0x23 0x45 0x67 0x89.
        buffer.writeInt(
                (byte) (b >> 24),
                (byte) ((b & 0xFF0000) >> 16),
                (byte) ((b & 0xFF00) >> 8),
                (byte) (b & 0xFF)
        );
    }

    /**
     * Instanciate a new BufferWriter.
     *
     * @param size to set as initial size for the internal buffer.
     */
    public BufferWriter(final int size) {
        buffer = new GrowableByteArrayStream(size);
    }
}
