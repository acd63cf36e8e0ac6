package video;

import java.util.List;

/** A frame source for a stream whose resolution stays as asked. */
public class FixedResolutionPolicy extends FrameSource {

    public FixedResolutionPolicy(List resolutions, int resolution) {
    }
}
