package com.bellarex.pspad.component;

public final class MathUtils {
    private MathUtils() {
    }

    public static final class Angles {
        private Angles() {
        }

        /**
         * Degrees in [0, 360) with screen y pointing down: 0 is right, 90 down, 180 left, 270 up.
         */
        public static double getDegree(float dx, float dy) {
            double degree = Math.toDegrees(Math.atan2(dy, dx));
            return degree < 0 ? degree + 360 : degree;
        }
    }
}
