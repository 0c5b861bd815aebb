/*
 * Carries a user id value under the USER_ID type, stamped with SystemClock.elapsedRealtime() at
 * construction.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIdStreamEvent extends BaseStreamEvent {

    public UserIdStreamEvent(String value) {
        super(StreamEventType.USER_ID, SystemClock.elapsedRealtime());
        this.value = value;
    }

    private final String value;

    public String getValue() {
        return value;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = getJsonObject();
        // A null or empty value leaves only the base type and tick keys in the output.
        if (!TextUtils.isEmpty(value)) {
            json.put("value", value);
        }
        return json.toString();
    }

}
