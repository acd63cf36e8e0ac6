/*
 * Stateless static helpers: concat and merge funnel into concatArrays, and each byte-to-number
 * method builds on bytesToInt or bytesToUnsignedShort. Those mask each byte with 0xFF so sign
 * extension never leaks into the result.
 */
package app.input;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Byte joins, big-endian conversions and the "Key: Value" lines of the console's HTTP bodies. */
public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * Copies arrays in argument order; no arrays give an empty result, and a null element throws
     * NullPointerException at array.length.
     */
    public static byte[] concatArrays(byte[]... arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            out.write(array, 0, array.length);
        }
        return out.toByteArray();
    }

    public static byte[] concat(List<byte[]> arrays) {
        return concatArrays(arrays.toArray(new byte[0][]));
    }

    public static byte[] merge(byte[] first, byte[] second, byte[] third) {
        return concatArrays(first, second, third);
    }

    /** The low 4 bytes, big-endian. */
    public static byte[] longToBytes(long value) {
        // Bits above the low 32 are dropped: 0x1_0000_0002L gives {0, 0, 0, 2}.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** The low 2 bytes, big-endian. */
    public static byte[] shortToBytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * Reinterprets the unsigned value as signed: bytes FF FE give 65534 unsigned and -2 here.
     */
    public static short bytesToShort(byte hi, byte lo) {
        return (short) bytesToUnsignedShort(hi, lo);
    }

    public static int bytesToInt(byte b0, byte b1, byte b2, byte b3) {
        return (b0 & 0xFF) << 24 | (b1 & 0xFF) << 16 | (b2 & 0xFF) << 8 | (b3 & 0xFF);
    }

    public static int bytesToUnsignedShort(byte hi, byte lo) {
        return (hi & 0xFF) << 8 | (lo & 0xFF);
    }

    public static long bytesToUnsignedInt(byte b0, byte b1, byte b2, byte b3) {
        // Masking with 0xFFFFFFFFL undoes sign extension: bytes FF FF FF FF give -1 from
        // bytesToInt but 4294967295 here.
        return bytesToInt(b0, b1, b2, b3) & 0xFFFFFFFFL;
    }

    /** The first 4 bytes as an unsigned big-endian int. */
    public static long readUnsignedInt(byte[] bytes) {
        // Fewer than 4 bytes throw ArrayIndexOutOfBoundsException; bytes past the fourth are
        // ignored.
        return bytesToUnsignedInt(bytes[0], bytes[1], bytes[2], bytes[3]);
    }

    /** "Key: Value\r\n" for each entry. */
    public static byte[] toHeaderBytes(Map map) {
        StringBuilder sb = new StringBuilder();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            // Entries follow the map's iteration order, and a null key or value is written as the
            // text null.
            sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The inverse of toHeaderBytes: each "Key: Value" line becomes an entry; other lines are skipped. */
    public static Map parseKeyValues(byte[] bytes) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\r?\n")) {
            int colon = line.indexOf(':');
            // A line with no colon, or one starting with a colon, is skipped. Only the first colon
            // splits, so "Host: a:1" gives Host mapped to "a:1". A repeated key overwrites the
            // earlier value but keeps its first position.
            if (colon > 0) {
                map.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        return map;
    }
}
