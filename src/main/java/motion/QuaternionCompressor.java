/*
 * Packs a quaternion into 30 bits of an int: bit 0 is the sign of the largest-magnitude component,
 * bits 1 and 2 hold its index, and three 9-bit fields starting at bits 3, 12 and 21 hold the other
 * components.
 */
package motion;

public abstract class QuaternionCompressor {

    public QuaternionCompressor() {
    }

    public static int compressSmallestThree(Quaternion q) {
        float x = q.getX(), y = q.getY(),  z = q.getZ(), w = q.getW();
        float components[] = new float[]{x, y, z, w};


        int largestIndex = 0;
        // The strict > keeps the earlier index when two magnitudes tie.
        for (int index = 1; index < 4; index++) {
            if (Math.abs(components[index]) > Math.abs(components[largestIndex])) {
                largestIndex = index;
            }
        }

        int key = largestIndex << 1;
        if (components[largestIndex] < 0) {
            key |= 1;
        }

        // (0.70710677 + 0.70710677) * 361.33157 is about 511, the largest value that fits in 9
        // bits.
        float minNum = 0.70710677f;
        float maxNum = 0.70710677f;
        float scaleNum = 361.33157f;

        // Pack the three remaining components, skipping the largest one.
        for (int index = 0; index < 3; index++) {
            float component;
            // Example: with largestIndex 1, passes 0, 1 and 2 read components 0, 2 and 3.
            if (index >= largestIndex) {
                component = components[index + 1];
            } else {
                component = components[index];
            }
            if (component < -minNum) {
                component = -minNum;
            }
            if (component> maxNum) {
                component = maxNum;
            }
            // Example: a component of 0 gives 0.70710677 * 361.33157, about 255.5, truncated to
            // 255.
            int scaled = (int)((component + minNum) * scaleNum);
            key |= scaled << index * 9 + 3;
        }

        return key;
    }
}
