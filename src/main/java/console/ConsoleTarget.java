package console;

/** The console a session is opened with. */
public class ConsoleTarget {
    private final String address;

    public ConsoleTarget(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return address;
    }
}
