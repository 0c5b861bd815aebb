package app.monitor;

/**
 * A name paired with the moment it was recorded.
 */
public final class NamedTimestamp {
    public final String name;
    public final long timestamp;

    public NamedTimestamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
