package firmware;

/** The console firmware the user registers for; the label is what the spinner shows. */
public enum FirmwareVersion {
    PS4_FIRMWARE_8_0_AND_NEWER("8.0 and newer"),
    PS4_FIRMWARE_7_0("7.0"),
    PS4_FIRMWARE_5_0_TO_6_0("5.0 - 6.0"),
    PS5_FIRMWARE_1_0_AND_NEWER("1.0 and newer");

    private final String label;

    FirmwareVersion(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
