/*
 * Takes a snapshot of app, SDK, device, screen and identity data, sent under the DEVICE_INFO type
 * and stamped with SystemClock.elapsedRealtime() at construction. The constructor stores each
 * argument as given and fixes the OS name itself. toJson then adds one key per field to the base
 * type/tick object: the descriptive fields are always attempted, while the optional identifiers,
 * third-party ids and trigger flag are written only when they carry a value. Getters return the
 * stored values, including the caller's own map instance for third-party ids.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pro.userx.server.model.request.ThirdPartyId;

public class DeviceInfoStreamEvent extends BaseStreamEvent {

    /**
     * Sent as a plain "apiKey" string alongside the device data.
     */
    private final String apiKey;
    private final String appPackage;
    private final String osName;
    private final String sdkVersion;
    private final int sdkVersionCode;
    private final boolean root;
    private final String deviceId;
    private final String deviceIdV2;
    private final String deviceManufacturer;
    private final String deviceModel;
    private final String appVersion;
    private final String appBuild;
    private final String osVersion;
    /**
     * Pixel sizes; the dp sizes below are kept as separate values and serialized under their own
     * keys.
     */
    private final int screenWidth;
    private final int screenHeight;
    private final boolean tablet;
    private final int screenWidthDp;
    private final int screenHeightDp;
    private final String gaid;
    private final String userId;
    private final String externalDeviceId;
    /**
     * May be null or empty, and in either case no "thirdPartyIds" key is emitted.
     */
    private final Map<ThirdPartyId, String> thirdPartyIds;
    /**
     * Serialized only when true, so false and an absent key read the same in the JSON.
     */
    private final boolean triggerMode;

    /**
     * Takes twenty-two positional parameters in this exact order; osName is not among them.
     * Neighbouring parameters often share a type (for example deviceId and deviceIdV2, or the
     * pixel and dp sizes), so callers must keep this order.
     */
    public DeviceInfoStreamEvent(String apiKey,
                          String appPackage,
                          String sdkVersion,
                          int sdkVersionCode,
                          boolean root,
                          String deviceId,
                          String deviceIdV2,
                          String deviceManufacturer,
                          String deviceModel,
                          String appVersion,
                          String appBuild,
                          String osVersion,
                          int screenWidth,
                          int screenHeight,
                          boolean tablet,
                          int screenWidthDp,
                          int screenHeightDp,
                          String gaid,
                          String userId,
                          String externalDeviceId,
                          Map<ThirdPartyId, String> thirdPartyIds,
                          boolean triggerMode) {
        super(StreamEventType.DEVICE_INFO, SystemClock.elapsedRealtime());
        this.apiKey = apiKey;
        this.appPackage = appPackage;
        // Fixed for every instance rather than supplied by the caller.
        this.osName = "ANDROID";
        this.sdkVersion = sdkVersion;
        this.sdkVersionCode = sdkVersionCode;
        this.root = root;
        this.deviceId = deviceId;
        this.deviceIdV2 = deviceIdV2;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.appVersion = appVersion;
        this.appBuild = appBuild;
        this.osVersion = osVersion;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.tablet = tablet;
        this.screenWidthDp = screenWidthDp;
        this.screenHeightDp = screenHeightDp;
        this.gaid = gaid;
        this.userId = userId;
        this.externalDeviceId = externalDeviceId;
        this.thirdPartyIds = thirdPartyIds;
        this.triggerMode = triggerMode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppBuild() {
        return appBuild;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIdV2() {
        return deviceIdV2;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getExternalDeviceId() {
        return externalDeviceId;
    }

    public String getGaid() {
        return gaid;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenHeightDp() {
        return screenHeightDp;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenWidthDp() {
        return screenWidthDp;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public int getSdkVersionCode() {
        return sdkVersionCode;
    }

    public Map<ThirdPartyId, String> getThirdPartyIds() {
        return thirdPartyIds;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isRoot() {
        return root;
    }

    public boolean isTablet() {
        return tablet;
    }

    public boolean isTriggerMode() {
        return triggerMode;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = getJsonObject();
        // Numeric and boolean fields in this run always appear; a null String here is dropped,
        // because org.json's put removes the mapping for a null value.
        json.put("apiKey", apiKey);
        json.put("appPackage", appPackage);
        json.put("osName", osName);
        json.put("sdkVersion", sdkVersion);
        json.put("sdkVersionCode", sdkVersionCode);
        json.put("root", root);
        json.put("deviceId", deviceId);
        json.put("deviceIdV2", deviceIdV2);
        json.put("deviceManufacturer", deviceManufacturer);
        json.put("deviceModel", deviceModel);
        json.put("appVersion", appVersion);
        json.put("appBuild", appBuild);
        json.put("osVersion", osVersion);
        json.put("screenWidth", screenWidth);
        json.put("screenHeight", screenHeight);
        json.put("tablet", tablet);
        json.put("screenWidthDp", screenWidthDp);
        json.put("screenHeightDp", screenHeightDp);
        // The three identifiers below are skipped when null or empty, so an empty string is never
        // sent for them.
        if (!TextUtils.isEmpty(gaid)) {
            json.put("gaid", gaid);
        }
        if (!TextUtils.isEmpty(userId)) {
            json.put("userId", userId);
        }
        if (!TextUtils.isEmpty(externalDeviceId)) {
            json.put("externalDeviceId", externalDeviceId);
        }
        // A map with two entries becomes a nested object with two entries keyed by their constant
        // names; a null or empty map adds nothing.
        if (thirdPartyIds != null && !thirdPartyIds.isEmpty()) {
            // keys are written as the enum constant names
            Map<String, String> ids = new HashMap<>();
            for (ThirdPartyId id : thirdPartyIds.keySet()) {
                ids.put(id.name(), thirdPartyIds.get(id));
            }
            json.put("thirdPartyIds", new JSONObject(ids));
        }
        // Only the true value is ever written.
        if (triggerMode) {
            json.put("triggerMode", triggerMode);
        }
        return json.toString();
    }

}
