/*
 * Carries a session error as a plain value rather than a throwable, holding an error type, a
 * message and an integer code. The two shorter constructors set the code to -1, so -1 marks an
 * error created without a numeric code. The type-only constructor stores an empty message rather
 * than null.
 */
package app.remoteplay.session;

public class VelterexException {

    private final int code;
    private final VelterexErrorType errorType;
    private final String message;

    /**
     * Lists the failure kinds a VelterexException can name. The enum is nested, so other code
     * refers to it as VelterexException.VelterexErrorType.
     */
    public enum VelterexErrorType {
        RP_NONCE_MISSING,
        SESSION_RESPONSE_WAS_NOT_SUCCESSFUL,
        IO_EXCEPTION_OCCURRED,
        ILLEGAL_ARGUMENT_EXCEPTION,
        UNEXPECTED_RESPONSE,
        STILL_CONNECTED_EXCEPTION,
        COULD_NOT_START_STREAM_CONNECTION,
        CTRL_RESPONSE_WAS_NOT_SUCCESSFUL,
        REGIST_RESPONSE_WAS_NOT_SUCCESSFUL,
        PLAYSTATION_4_NOT_REGISTERED_LOCALLY,
        HOLE_PUNCH_NOT_SUCCESSFUL,
        UNKNOWN_HOST_EXCEPTION,
        UNKNOWN_STREAM_EXCEPTION,
        AUDIO_STREAM_HANDLER_EXCEPTION,
        VIDEO_STREAM_HANDLER_EXCEPTION,
        FEEDBACK_HANDLER_EXCEPTION,
        RP_WAS_NOT_INITIALIZED_CORRECTLY,
        REMOTE_CONNECTION_ERROR,
        REMOTE_WEB_SOCKET_ERROR,
        REMOTE_UNEXPECTED_EXCEPTION
    }

    public VelterexException(VelterexErrorType errorType) {
        this.code = -1;
        this.errorType = errorType;
        this.message = "";
    }

    public VelterexException(VelterexErrorType errorType, String message) {
        this.code = -1;
        this.errorType = errorType;
        this.message = message;
    }

    public VelterexException(int code, VelterexErrorType errorType, String message) {
        this.code = code;
        this.errorType = errorType;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public VelterexErrorType getErrorType() {
        return errorType;
    }
}
