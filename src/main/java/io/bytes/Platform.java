/*
 * Maps platform codes to constants and back. parse matches ignoring case and falls back to PS4 for
 * null or unknown text, so parse("Ps5") gives PS5 and parse("x") gives PS4. toCode returns the
 * code in upper case and gives "PS5" when the argument is null.
 */
package io.bytes;

public enum Platform {
    PS4("ps4"),
    PS5("ps5");

    private final String code;

    Platform(final String code) {
        this.code = code;
    }

    public static Platform parse(String code) {

        Platform platform = PS4;

        if (code != null) {
            for (Platform value : values()) {
                if (value.code.equalsIgnoreCase(code)) {
                    platform = value;
                }
            }
        }

        return platform;
    }

    public static String toCode(Platform platform) {
        String code = PS5.code.toUpperCase();
        for (Platform value : values()) {
            if (value.equals(platform)) {
                code = value.code.toUpperCase();
            }
        }
        return code;
    }
}
