package remoteplay.discovery;

/** One console that answered a search: its MAC (host-id), address and state (620 = standby, 200 = awake). */
public class DiscoveredConsole {
    private final String mac;
    private final String address;
    private final int deviceType;
    private final String name;
    private final String hostType;

    DiscoveredConsole(String mac, String address, int deviceType, String name, String hostType) {
        this.mac = mac;
        this.address = address;
        this.deviceType = deviceType;
        this.name = name;
        this.hostType = hostType;
    }

    public String getMac() {
        return mac;
    }

    public String getAddress() {
        return address;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /** The row of the console picker. */
    @Override
    public String toString() {
        return hostType + " " + name + " (" + address + ")";
    }
}
