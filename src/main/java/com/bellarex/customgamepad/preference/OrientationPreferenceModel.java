/*
 * Holds the chosen device orientation type and the streaming orientation type. Both fields are
 * null after construction, so the getters return null until resetToStandardValues or a setter
 * runs.
 */
package com.bellarex.customgamepad.preference;

import com.bellarex.customgamepad.enumeration.OrientationType;
import com.bellarex.customgamepad.enumeration.StreamingOrientationType;

public class OrientationPreferenceModel {
    private OrientationType orientationType;
    private StreamingOrientationType streamingOrientationType;

    public OrientationPreferenceModel() {
    }

    public OrientationType getOrientationType() {
        return orientationType;
    }

    public StreamingOrientationType getStreamingOrientationType() {
        return streamingOrientationType;
    }

    /**
     * Standard values pair landscape streaming with the standard landscape orientation; the two
     * are set independently and nothing keeps them consistent afterwards.
     */
    public void resetToStandardValues() {
        setStreamingOrientationType(StreamingOrientationType.LANDSCAPE);
        setOrientationType(OrientationType.STANDARD_LANDSCAPE);
    }

    public void setOrientationType(OrientationType orientationType) {
        this.orientationType = orientationType;
    }

    public void setStreamingOrientationType(StreamingOrientationType streamingOrientationType) {
        this.streamingOrientationType = streamingOrientationType;
    }
}
