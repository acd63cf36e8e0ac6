package com.bellarex.remoteplay.registration;

import io.bytes.Platform;

import firmware.FirmwareVersion;

import android.net.wifi.WifiManager;

/**
 * Both start methods return at once and report every outcome, success or failure, only through the
 * added listeners.
 */
public interface RegistrationService {

    /**
     * Registration for firmware 7.0 and above
     *
     * @param ipAddress    the ip address of the console
     * @param onlineId     the user's online id
     * @param accountId    the user's account id
     * @param psnPincode   the PIN used for the registration
     * @param platform     PS4 or PS5
     * @param wifiManager  is able to discover the address
     * @param firmware     the firmware version to register for
     */
    void startRegistration(String ipAddress, String onlineId, long accountId, int psnPincode, Platform platform, WifiManager wifiManager, FirmwareVersion firmware);

    /**
     * The caller must keep its own reference to the listener, because the implementation holds it
     * weakly.
     */
    void addListener(RegistrationListener listener);

    /**
     * Legacy method for ps4 firmware below 7.0
     *
     * @param ipAddress    the ip address of the ps4
     * @param onlineId     the user's online id
     * @param psnPincode   the PIN used for the registration
     * @param wifiManager  is able to discover the address
     */
    void startLegacyRegistration(String ipAddress, String onlineId, int psnPincode, WifiManager wifiManager);

    void removeListener(RegistrationListener listener);
}
