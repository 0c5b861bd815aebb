/*
 * Records a change to a user attribute, with its type, name, value and the action applied, under
 * the USER_ATTRIBUTE type with a caller-supplied tick.
 */
package pro.userx.streaming.events;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAttributeStreamEvent extends BaseStreamEvent {

    private final UserAttributeType attrType;
    private final String name;
    private final String value;
    private final UserAttributeAction action;

    public UserAttributeStreamEvent(long tick, UserAttributeType attrType, String name, String value, UserAttributeAction action) {
        super(StreamEventType.USER_ATTRIBUTE, tick);
        this.attrType = attrType;
        this.name = name;
        this.value = value;
        this.action = action;
    }

    public UserAttributeAction getAction() {
        return action;
    }

    public UserAttributeType getAttrType() {
        return attrType;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = getJsonObject();
        // attrType and action are written by enum name, so both must be non-null for toJson to
        // succeed. name and value are put directly, and a null in either one drops that key.
        json.put("attrType", attrType.name());
        json.put("name", name);
        json.put("value", value);
        json.put("action", action.name());
        return json.toString();
    }

}
