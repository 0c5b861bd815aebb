/*
 * Wraps a piece of text with a caller-supplied tick under the LOG type and adds it as "text" to
 * the base JSON object.
 */
package pro.userx.streaming.events;

import org.json.JSONException;
import org.json.JSONObject;

public class LogStreamEvent extends BaseStreamEvent {

    private final String text;

    public LogStreamEvent(long tick, String text) {
        super(StreamEventType.LOG, tick);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = getJsonObject();
        // A null text leaves the key out, because org.json's put removes null values.
        json.put("text", text);
        return json.toString();
    }

}
