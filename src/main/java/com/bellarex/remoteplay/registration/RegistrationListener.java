/*
 * Receives a registration attempt's outcome: an error with a code, console not found, or the
 * registered console.
 */
package com.bellarex.remoteplay.registration;

public interface RegistrationListener {

    void onError(int code, String reason);

    void onConsoleNotFound(String onlineId, long accountId);

    void onRegistered(PSRegistrationModel psRegistrationModel);

}
