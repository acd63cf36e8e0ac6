/*
 * Declares the callbacks a session reports through: lifecycle events (started, finished,
 * cancelled, reset, timeout), a boolean state change, text messages, audio frames passed to onLog,
 * a registration result, and stream start and stop, each given the stream's listener.
 */
package app.remoteplay.session;

import audio.AudioFrame;
import com.bellarex.remoteplay.registration.PSRegistrationModel;
import console.ConsoleTarget;
import stream.StreamSettings;

public interface LandanoCallback {
    void onCancelled();

    void onFinished();

    void onLog(AudioFrame audioFrame);

    void onMessage(String message);

    void onRegistrationResult(
        ConsoleTarget console,
        PSRegistrationModel pSRegistrationModel,
        StreamSettings streamSettings
    );

    void onReset();

    void onStarted();

    void onStateChanged(boolean state);

    void onStreamStarted(VelterexStreamListener velterexStreamListener);

    void onStreamStopped(VelterexStreamListener velterexStreamListener);

    void onTimeout();
}
