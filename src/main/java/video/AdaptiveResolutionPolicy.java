package video;

import java.util.List;

/** A frame source that also reports, for the congestion reports, the video units received and frames lost. */
public class AdaptiveResolutionPolicy extends FrameSource {

    public static class Sample {
        public final int received;
        public final int lost;

        Sample(int received, int lost) {
            this.received = received;
            this.lost = lost;
        }
    }

    public AdaptiveResolutionPolicy(List resolutions, int intervalMs, int resolution) {
    }

    /** The counts since the last call. */
    public synchronized Sample pollStats() {
        Sample sample = new Sample(received, lost);
        received = 0;
        lost = 0;
        return sample;
    }
}
