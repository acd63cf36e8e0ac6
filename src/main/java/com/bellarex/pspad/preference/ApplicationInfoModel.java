/*
 * Holds five boolean flags and one int counter about the application as a plain mutable bean, with
 * one getter and one setter per field and no logic between them. Nothing is validated or derived
 * here, so callers own every value and any rule about how the values change.
 */
package com.bellarex.pspad.preference;

public class ApplicationInfoModel {

    /**
     * Every field starts at the Java default (false for the flags, 0 for the counter) until its
     * setter is called.
     */
    private boolean wasOpenedForTheFirstTime;
    private boolean wasMappingOpenedForTheFirstTime;
    private boolean showGamepadHint;
    private boolean showSoftwareDecoderWarning;
    private boolean acceptedPrivacyPolicy;
    private int openedCounter;

    public boolean getAcceptedPrivacyPolicy() {
        return acceptedPrivacyPolicy;
    }

    public int getOpenedCounter() {
        return openedCounter;
    }

    public boolean getShowGamepadHint() {
        return showGamepadHint;
    }

    public boolean getShowSoftwareDecoderWarning() {
        return showSoftwareDecoderWarning;
    }

    public boolean getWasMappingOpenedForTheFirstTime() {
        return wasMappingOpenedForTheFirstTime;
    }

    public boolean getWasOpenedForTheFirstTime() {
        return wasOpenedForTheFirstTime;
    }

    public void setAcceptedPrivacyPolicy(boolean acceptedPrivacyPolicy) {
        this.acceptedPrivacyPolicy = acceptedPrivacyPolicy;
    }

    /**
     * Stores the value exactly as given, with no bound and no increment, so a negative count is
     * kept as is.
     */
    public void setOpenedCounter(int openedCounter) {
        this.openedCounter = openedCounter;
    }

    public void setShowGamepadHint(boolean showGamepadHint) {
        this.showGamepadHint = showGamepadHint;
    }

    public void setShowSoftwareDecoderWarning(boolean showSoftwareDecoderWarning) {
        this.showSoftwareDecoderWarning = showSoftwareDecoderWarning;
    }

    public void setWasMappingOpenedForTheFirstTime(boolean wasMappingOpenedForTheFirstTime) {
        this.wasMappingOpenedForTheFirstTime = wasMappingOpenedForTheFirstTime;
    }

    public void setWasOpenedForTheFirstTime(boolean wasOpenedForTheFirstTime) {
        this.wasOpenedForTheFirstTime = wasOpenedForTheFirstTime;
    }
}
