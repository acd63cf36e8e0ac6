package remoteplay.discovery;

import java.util.List;

/** Hears the outcome of a discovery or wake-up, always on the main thread. */
public interface DiscoveryListener {
    /** A woken console answers at the address; the flag is the one the wake-up was given. */
    void onConnectToAddress(String address, boolean automaticConnection);

    void onNoConsoleFound();

    /** The consoles that answered, as DiscoveredConsole. */
    void onDevicesFound(List list);

    void onError(DiscoveryException e);
}
