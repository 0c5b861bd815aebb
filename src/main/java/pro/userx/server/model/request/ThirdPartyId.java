package pro.userx.server.model.request;

/**
 * The outside services whose ids the device info sends along with its own (DeviceInfoStreamEvent).
 */
public enum ThirdPartyId {
    APPSFLYER
}
