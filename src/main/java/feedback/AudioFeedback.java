package feedback;

/** A feedback-history packet (UDP packet type 1): button, trigger and touch events, laid out as VideoFeedback. */
public class AudioFeedback extends VideoFeedback {

    public AudioFeedback() {
        super((byte) 1);
    }
}
