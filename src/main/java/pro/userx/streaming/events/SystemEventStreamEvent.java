/*
 * Represents a named system event with optional string parameters under the SYSTEM type; it
 * serializes the name and, when parameters exist, adds them as a nested JSON object.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemEventStreamEvent extends BaseStreamEvent {

    private final String name;

    private final Map<String, String> params;

    public SystemEventStreamEvent(long tick, String name, Map<String, String> params) {
        // Zero means "use now": a tick of 0 becomes SystemClock.elapsedRealtime(), while a tick of
        // 1500 is kept as 1500.
        super(StreamEventType.SYSTEM, tick == 0 ? SystemClock.elapsedRealtime() : tick);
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
        // A null or empty map emits no "params" key.
        if (params != null && !params.isEmpty()) {
            json.put("params", new JSONObject(params));
        }
        return json.toString();
    }

}
