package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

import app.json.JsonUtils;
import pro.userx.SdkSettings;
import pro.userx.server.model.response.SendingMethod;

/**
 * Static access to the "userx" preferences file; every getter and setter needs init to have run
 * first.
 */
public final class PrefsStore {
    public static PrefsStore instance;

    public SharedPreferences preferences;

    /**
     * Only the first call with a non-null context has any effect; later calls keep the first file.
     */
    public static void init(Context applicationContext) {
        if (instance == null && applicationContext != null) {
            PrefsStore prefsStore = new PrefsStore();
            prefsStore.preferences = applicationContext.getSharedPreferences("userx", Context.MODE_PRIVATE);

            instance = prefsStore;
        }
    }

    public static String getApiKey() {
        // Returns an empty string when no key has been stored.
        return instance.preferences.getString("API_KEY", "");
    }

    /**
     * Made up on first use and stored, so the same random UUID is returned on every later call.
     */
    public static String getExternalId() {
        String externalId = instance.preferences.getString("EXTERNAL_ID", "");
        if (TextUtils.isEmpty(externalId)) {
            externalId = UUID.randomUUID().toString();

            SharedPreferences.Editor editor = instance.preferences.edit();
            editor.putString("EXTERNAL_ID", externalId);
            // apply writes in the background, so a crash just after could lose the new id and
            // another would be made next time.
            editor.apply();
        }
        return externalId;
    }

    /**
     * Any read or parse failure gives an empty map instead of an exception.
     */
    public static HashMap getThirdPartyIds() {
        try {
            String thirdPartyIdsJson = instance.preferences.getString("THIRD_PARTY_IDS", null);
            if (thirdPartyIdsJson == null) {
                return new HashMap();
            } else {
                return JsonUtils.toMap(thirdPartyIdsJson);
            }
        } catch (Exception e) {
            return new HashMap();
        }
    }

    /**
     * A forced setting wins over the stored choice; with nothing stored the SDK default is used.
     */
    public static boolean isManualVideoRecordEnabled() {
        if (SdkSettings.isManualVideoForced()) {
            return true;
        }
        return instance.preferences.getBoolean("MANUAL_VIDEO_RECORD_ENABLED", SdkSettings.isManualVideoDefault());
    }

    public static void setDebug(boolean debug) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putBoolean("DEBUG", debug);
        editor.apply();
    }

    public static void setGaEnabled(boolean gaEnabled) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putBoolean("GA_ENABLED", gaEnabled);
        editor.apply();
    }

    public static void setCrashlyticsEnabled(boolean crashlyticsEnabled) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putBoolean("CRASHLYTICS_ENABLED", crashlyticsEnabled);
        editor.apply();
    }

    public static void setFps(int fps) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putInt("FPS", fps);
        editor.apply();
    }

    public static void setSendingMethod(SendingMethod sendingMethod) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        // Stored by enum name, so renaming a SendingMethod constant breaks reading older values.
        editor.putString("SENDING_METHOD", sendingMethod.name());
        editor.apply();
    }

    public static void setNeedToUploadAppIcon(boolean needToUpload) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putBoolean("NEED_TO_UPLOAD_APP_ICON", needToUpload);
        editor.apply();
    }

    public static void setScreensCompareDisabled(boolean screensCompareDisabled) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putBoolean("SCREENS_COMPARE_DISABLED", screensCompareDisabled);
        editor.apply();
    }

    public static void setTriggerModeAllowed(boolean triggerModeAllowed) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putBoolean("TRIGGER_MODE_ALLOWED", triggerModeAllowed);
        editor.apply();
    }
}
