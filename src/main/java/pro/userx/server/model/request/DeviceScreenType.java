package pro.userx.server.model.request;

/**
 * What kind of screen the session recorder saw (ScreenStreamEvent's "screenType").
 */
public enum DeviceScreenType {
    ACTIVITY,
    FRAGMENT,
    DRAWER_LAYOUT,
    MENU,
    MODAL
}
