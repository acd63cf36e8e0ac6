package crypto;

/** The session id the console sent on the control channel, shared by the connection threads. */
public class SessionHolder {
    private volatile String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
