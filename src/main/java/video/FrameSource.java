package video;

import app.tlv.PacketRecord;

/**
 * Puts a frame together from its video units and tells when one was lost: a frame counts as lost when a later
 * frame starts before all of its units came. Nothing in this app shows video; the units are only counted.
 */
public abstract class FrameSource {
    public enum FrameEvent {
        UNIT,
        FRAME_COMPLETE,
        FRAME_LOST
    }

    private int frameIndex;
    private int unitsSeen;
    private boolean started;
    protected int received;
    protected int lost;

    public int getFrameIndex() {
        return frameIndex;
    }

    public synchronized FrameEvent handlePacket(PacketRecord packet) {
        received++;
        FrameEvent event = FrameEvent.UNIT;
        if (!started || packet.getFrameIndex() != frameIndex) {
            int missed = started ? ((packet.getFrameIndex() - frameIndex) & 0xFFFF) - 1 : 0;
            if (started && (unitsSeen > 0 || missed > 0)) {
                lost += missed + (unitsSeen > 0 ? 1 : 0);
                event = FrameEvent.FRAME_LOST;
            }
            started = true;
            frameIndex = packet.getFrameIndex();
            unitsSeen = 0;
        }
        unitsSeen++;
        if (unitsSeen >= packet.getUnitsTotal()) {
            unitsSeen = 0;
            frameIndex = (frameIndex + 1) & 0xFFFF;
            if (event == FrameEvent.UNIT) {
                event = FrameEvent.FRAME_COMPLETE;
            }
        }
        return event;
    }

    public synchronized void reset() {
        started = false;
        unitsSeen = 0;
    }

    public void release() {
        reset();
    }
}
