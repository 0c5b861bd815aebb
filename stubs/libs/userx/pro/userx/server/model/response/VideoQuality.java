// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package pro.userx.server.model.response;

/** The recording's quality: the scale its pictures are taken at. */
public enum VideoQuality {
    LOW(0.5f), MEDIUM(0.75f), HIGH(1f);

    private final float value;

    VideoQuality(float value) { this.value = value; }

    public float getValue() { return value; }
}
