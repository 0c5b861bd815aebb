package userx;

/**
 * The kind of gesture that the session recorder reports for a touch (TouchStreamEvent's "kind").
 */
public enum GestureType {
    TAP,
    LONG_TAP,
    SWIPE
}
