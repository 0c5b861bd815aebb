/*
 * Pairs a caller-supplied tick with the screen orientation under the IMAGE type; toJson adds the
 * orientation's enum name to the base type/tick object.
 */
package pro.userx.streaming.events;

import org.json.JSONException;
import org.json.JSONObject;

import pro.userx.server.model.request.ScreenOrientation;

public class ImageStreamEvent extends BaseStreamEvent {

    private final ScreenOrientation screenOrientation;

    public ImageStreamEvent(long tick, ScreenOrientation orientation) {
        super(StreamEventType.IMAGE, tick);
        this.screenOrientation = orientation;
    }


    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = getJsonObject();
        // A null orientation throws here, and toJsonSafe then returns its marker string.
        json.put("screenOrientation", screenOrientation.name());
        return json.toString();
    }

}
