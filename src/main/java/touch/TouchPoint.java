package touch;

/**
 * One sampled point of a gesture: when it was taken (elapsed-realtime ms) and where, in screen
 * coordinates.
 */
public class TouchPoint {
    public final long tick;
    public final int x;
    public final int y;

    public TouchPoint(long tick, int x, int y) {
        this.tick = tick;
        this.x = x;
        this.y = y;
    }
}
