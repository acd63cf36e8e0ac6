/*
 * Holds one set of remote-play stream and on-screen control settings as plain mutable fields, with
 * a getter and a setter for each. Nothing is assigned at construction, so the four enum settings
 * start as null and the eight booleans as false until resetToStandardValues or the setters fill
 * them in. The setters store whatever they receive without checking it, so null enum values are
 * accepted and later returned as is.
 */
package com.bellarex.pspad.preference;

import android.os.Build;

import com.bellarex.pspad.enumeration.AudioMode;
import com.bellarex.pspad.enumeration.Bitrate;
import com.bellarex.pspad.enumeration.Fps;
import com.bellarex.pspad.enumeration.Resolution;

@SuppressWarnings("SameParameterValue")
public class RemotePreferenceModel {

    private AudioMode audioMode;
    private boolean autoHideButtons;
    private Bitrate bitrate;
    private boolean doNotDropFrames;
    private Fps fps;
    private boolean realTime;
    private Resolution resolution;
    private boolean showTriggerButtons;
    private boolean stretchVideoToFitDisplay;
    private boolean usePipMode;
    private boolean useSoftwareDecoder;
    private boolean useVolumeKeysAsButtons;

    public AudioMode getAudioMode() {
        return audioMode;
    }

    public boolean getAutoHideButtons() {
        return autoHideButtons;
    }

    public Bitrate getBitrate() {
        return bitrate;
    }

    public boolean getDoNotDropFrames() {
        return doNotDropFrames;
    }

    public Fps getFps() {
        return fps;
    }

    public boolean getRealTime() {
        return realTime;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public boolean getShowTriggerButtons() {
        return showTriggerButtons;
    }

    public boolean getStretchVideoToFitDisplay() {
        return stretchVideoToFitDisplay;
    }

    public boolean getUsePipMode() {
        return usePipMode;
    }

    public boolean getUseSoftwareDecoder() {
        return useSoftwareDecoder;
    }

    public boolean getUseVolumeKeysAsButtons() {
        return useVolumeKeysAsButtons;
    }

    /**
     * Writes a standard value into each of the twelve settings through the setters. A fresh
     * instance needs this call, or a full round of setter calls, before its enum getters return
     * non-null values.
     */
    public void resetToStandardValues() {
        setResolution(Resolution.STANDARD);
        setFps(Fps.HIGH);
        setBitrate(Bitrate.AUTO);
        setRealTime(false);
        // Picture-in-picture defaults to on only when the device runs API level 26 (Android O) or
        // later. On an API 25 device this stores false.
        setUsePipMode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
        setUseSoftwareDecoder(false);
        setStretchVideoToFitDisplay(false);
        setDoNotDropFrames(false);
        // Apart from the API-dependent picture-in-picture flag, auto-hide and trigger buttons are
        // the only boolean settings whose standard value is true.
        setAutoHideButtons(true);
        setShowTriggerButtons(true);
        setAudioMode(AudioMode.AUTO);
        setUseVolumeKeysAsButtons(false);
    }

    /**
     * Null is stored as given, so getAudioMode will then return null; the other enum setters
     * behave the same way.
     */
    public void setAudioMode(AudioMode audioMode) {
        this.audioMode = audioMode;
    }

    public void setAutoHideButtons(boolean autoHideButtons) {
        this.autoHideButtons = autoHideButtons;
    }

    public void setBitrate(Bitrate bitrate) {
        this.bitrate = bitrate;
    }

    public void setDoNotDropFrames(boolean doNotDropFrames) {
        this.doNotDropFrames = doNotDropFrames;
    }

    public void setFps(Fps fps) {
        this.fps = fps;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public void setShowTriggerButtons(boolean showTriggerButtons) {
        this.showTriggerButtons = showTriggerButtons;
    }

    public void setStretchVideoToFitDisplay(boolean stretchVideoToFitDisplay) {
        this.stretchVideoToFitDisplay = stretchVideoToFitDisplay;
    }

    public void setUsePipMode(boolean usePipMode) {
        this.usePipMode = usePipMode;
    }

    public void setUseSoftwareDecoder(boolean useSoftwareDecoder) {
        this.useSoftwareDecoder = useSoftwareDecoder;
    }

    public void setUseVolumeKeysAsButtons(boolean useVolumeKeysAsButtons) {
        this.useVolumeKeysAsButtons = useVolumeKeysAsButtons;
    }
}
