/*
 * Lets callers register listeners and start a broadcast search, a direct search or a wake-up. In
 * the shown implementation each start call returns at once and the outcome reaches the listeners
 * later.
 */
package remoteplay.discovery;

import io.bytes.Platform;
import psn.PsnProfile;

/** Finds consoles on the local network and wakes one in standby. */
public interface DiscoveryApi {
    void addListener(DiscoveryListener listener);

    void removeListener(DiscoveryListener listener);

    void startBroadcastDiscovery();

    void startDirectDiscovery(String address);

    void wakeUpConsole(String address, String registrationKey, Platform platform, boolean automaticConnection);

    void wakeUpViaPsn(String address, String registrationKey, PsnProfile profile, Platform platform, boolean automaticConnection);
}
