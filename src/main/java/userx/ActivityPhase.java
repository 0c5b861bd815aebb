package userx;

/**
 * The phase of an activity that the session recorder reports (ActivityStreamEvent's "phase").
 */
public enum ActivityPhase {
    RESUME,
    PAUSE
}
