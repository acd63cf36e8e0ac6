package commands;

import stream.StreamSettings;

/**
 * The launch spec the BIG message carries: "key=value" pairs joined by ';', naming the stream the client asks
 * for and the nonce both sides derive the stream keys from.
 */
public final class BangBuilder {

    private BangBuilder() {
    }

    public static String build(StreamSettings settings, String nonce) {
        return "width=" + settings.getWidth()
                + ";height=" + settings.getHeight()
                + ";fps=" + settings.getFps()
                + ";bitrate=" + settings.getBitrate()
                + ";mtuIn=" + settings.getMtuIn()
                + ";mtuOut=" + settings.getMtu()
                + ";rtt=" + settings.getRtt()
                + ";defaultServerType=" + settings.isDefaultServerType()
                + ";gamepadOnly=" + settings.isGamepadOnly()
                + ";nonce=" + nonce;
    }
}
