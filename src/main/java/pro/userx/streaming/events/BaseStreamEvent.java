/*
 * Holds the type and tick that every stream event shares, and builds the JSON object that
 * subclasses extend. Each subclass overrides toJson, starts from getJsonObject, adds its own keys
 * and returns the result as a string.
 */
package pro.userx.streaming.events;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseStreamEvent {

    private StreamEventType type;
    private long tick;

    public BaseStreamEvent(StreamEventType type, long tick) {
        this.type = type;
        this.tick = tick;
    }

    public JSONObject getJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        // The enum itself is stored here, while subclasses store name() strings for their own
        // enums.
        json.put("type", type);
        json.put("tick", tick);
        return json;
    }

    public long getTick() {
        return tick;
    }

    public StreamEventType getType() {
        return type;
    }

    public String toJson() throws JSONException {
        return getJsonObject().toString();
    }

    public String toJsonSafe() {
        try {
            return toJson();
        } catch (Exception e) {
            // Any exception thrown by toJson, including a NullPointerException from a subclass,
            // yields this marker string instead of propagating.
            return "!!!EXCEPTION!!!";
        }
    }

    /**
     * Leaves type null and tick 0.
     */
    public BaseStreamEvent() {}
}
