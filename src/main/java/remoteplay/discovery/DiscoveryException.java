package remoteplay.discovery;

/** A discovery or wake-up that failed: what went wrong and a status code. */
public class DiscoveryException extends Exception {
    private final int code;

    public DiscoveryException(String detail, int code) {
        super(detail);
        this.code = code;
    }

    public String getDetail() {
        return getMessage();
    }

    public int getCode() {
        return code;
    }
}
