package app.monitor;

/**
 * Width and height in pixels, with an optional timestamp that stays 0 unless given.
 */
public final class ScreenSize {
    public int height;
    public int width;
    public long timestamp;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ScreenSize(long timestamp, int width, int height) {
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }

    public ScreenSize() {}
}
