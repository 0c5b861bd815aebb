package pro.userx.server.model.request;

/**
 * The screen's orientation when a picture or a touch was recorded.
 */
public enum ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
