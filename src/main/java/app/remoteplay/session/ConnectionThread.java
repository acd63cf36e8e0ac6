/*
 * Abstract thread for a session service that can be enabled or disabled, sent text and reset.
 */
package app.remoteplay.session;

public abstract class ConnectionThread extends Thread{

    public abstract void setEnabled(boolean enabled);

    public abstract void sendText(String text);

    public abstract void resetState();
}
