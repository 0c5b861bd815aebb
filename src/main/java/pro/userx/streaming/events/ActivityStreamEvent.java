/*
 * Carries an activity identifier and its lifecycle phase under the ACTIVITY type with a tick
 * supplied by the caller, and serializes them by adding keys to the base type/tick JSON object.
 */
package pro.userx.streaming.events;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import userx.ActivityPhase;

public class ActivityStreamEvent extends BaseStreamEvent {

    private final String id;
    private final ActivityPhase phase;

    public ActivityStreamEvent(long tick, String id, ActivityPhase phase) {
        super(StreamEventType.ACTIVITY, tick);
        this.id = id;
        this.phase = phase;
    }

    public String getId() {
        return id;
    }

    public ActivityPhase getPhase() {
        return phase;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = getJsonObject();
        // An id that is null or empty leaves the "id" key out entirely.
        if (!TextUtils.isEmpty(id)) {
            json.put("id", id);
        }
        // The phase is written by enum name, so a null phase throws here.
        json.put("phase", phase.name());
        return json.toString();
    }

}
