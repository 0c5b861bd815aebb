// Stands in for the UserX session-recording SDK's JSON helper (pro.userx, not on a public registry).
package app.json;

import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /** A JSON object's keys with their values as strings. */
    public static HashMap<String, String> toMap(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.getString(key));
        }
        return map;
    }
}
