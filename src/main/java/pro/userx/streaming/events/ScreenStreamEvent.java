/*
 * Describes a shown screen by class name, optional title, screen type and a manual flag, under the
 * SCREEN type. Its tick comes from SystemClock.elapsedRealtime() when the object is constructed,
 * and toJson extends the base object with these fields.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import pro.userx.server.model.request.DeviceScreenType;

public class ScreenStreamEvent extends BaseStreamEvent {

    private final String className;
    private final String title;
    private final DeviceScreenType screenType;
    private final boolean manual;

    public ScreenStreamEvent(String className, String title, DeviceScreenType screenType, boolean manual) {
        super(StreamEventType.SCREEN, SystemClock.elapsedRealtime());
        this.className = className;
        this.title = title;
        this.screenType = screenType;
        this.manual = manual;
    }

    public String getClassName() {
        return className;
    }

    public DeviceScreenType getScreenType() {
        return screenType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isManual() {
        return manual;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = getJsonObject();
        // A null className drops this key, because put removes null values.
        json.put("className", className);
        // The title is omitted when null or empty.
        if (!TextUtils.isEmpty(title)) {
            json.put("title", title);
        }
        // The screen type is written by name, so it must be non-null for serialization to succeed.
        // manual is always written, whether true or false.
        json.put("screenType", screenType.name());
        json.put("manual", manual);
        return json.toString();
    }

}
