/*
 * Pairs a device time value with an optional synced value under the TIME_INFO type, on top of the
 * base type/tick JSON.
 */
package pro.userx.streaming.events;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeInfoStreamEvent extends BaseStreamEvent {

    private final long device;
    private final long synced;

    /**
     * Unlike most events here, tick is the last argument, after device and synced.
     */
    public TimeInfoStreamEvent(long device, long synced, long tick) {
        super(StreamEventType.TIME_INFO, tick);
        this.device = device;
        this.synced = synced;
    }

    public long getDevice() {
        return device;
    }

    public long getSynced() {
        return synced;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = getJsonObject();
        json.put("device", device);
        // Only positive synced values are written; 0 or a negative value leaves the key out, while
        // device is always present.
        if (synced > 0) {
            json.put("synced", synced);
        }
        return json.toString();
    }

}
