/*
 * Represents a named custom event with optional string parameters under the EVENT type; the name
 * is always attempted, and parameters become a nested JSON object when present.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEventStreamEvent extends BaseStreamEvent {

    private final String name;

    private final Map<String, String> params;

    public UserEventStreamEvent(long tick, String name, Map<String, String> params) {
        // A tick of 0 is replaced with SystemClock.elapsedRealtime() at construction; any other
        // value, such as 2000, is kept.
        super(StreamEventType.EVENT, tick == 0 ? SystemClock.elapsedRealtime() : tick);
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = getJsonObject();
        json.put("name", name);
        // Null or empty params are left out, so an event with no parameters carries only type,
        // tick and name.
        if (params != null && !params.isEmpty()) {
            json.put("params", new JSONObject(params));
        }
        return json.toString();
    }

}
