/*
 * Serializes one gesture under the TOUCH type with a caller-supplied tick: its kind, its list of
 * touch points, the view it landed on and its flags. toJson starts from the base object and writes
 * the kind by enum name. It then turns each TouchPoint into a nested object of x, y and tick
 * inside a "points" array, and adds the optional view labels, the two flags that are always
 * written and the orientation.
 */
package pro.userx.streaming.events;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.userx.server.model.request.ScreenOrientation;

import touch.TouchPoint;

import userx.GestureType;

public class TouchStreamEvent extends BaseStreamEvent {

    private final GestureType kind;
    /**
     * Must be non-null when toJson runs, since it is iterated directly; an empty list yields an
     * empty "points" array.
     */
    private final List<TouchPoint> points;
    private final String viewClass;
    private final String viewTitle;
    private final boolean unresponsive;
    private final boolean insideDynamicList;
    private final ScreenOrientation screenOrientation;

    public TouchStreamEvent(long tick, GestureType kind, List<TouchPoint> points, String viewClass, String viewTitle, boolean unresponsive, boolean insideDynamicList, ScreenOrientation screenOrientation) {
        super(StreamEventType.TOUCH, tick);
        this.kind = kind;
        this.points = points;
        this.viewClass = viewClass;
        this.viewTitle = viewTitle;
        this.unresponsive = unresponsive;
        this.insideDynamicList = insideDynamicList;
        this.screenOrientation = screenOrientation;
    }

    public GestureType getKind() {
        return kind;
    }

    public List<TouchPoint> getPoints() {
        return points;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }

    public String getViewClass() {
        return viewClass;
    }

    public String getViewTitle() {
        return viewTitle;
    }

    public boolean isInsideDynamicList() {
        return insideDynamicList;
    }

    public boolean isUnresponsive() {
        return unresponsive;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = getJsonObject();
        json.put("kind", kind.name());

        JSONArray jsonPoints = new JSONArray();
        // Array order follows the list's iteration order, so each point keeps its position from
        // the list.
        for (TouchPoint touchPoint : points) {
            JSONObject jsonPoint = new JSONObject();
            jsonPoint.put("x", touchPoint.x);
            jsonPoint.put("y", touchPoint.y);
            jsonPoint.put("tick", touchPoint.tick);
            jsonPoints.put(jsonPoint);
        }
        json.put("points", jsonPoints);
        // View class and view title are each omitted when null or empty.
        if (!TextUtils.isEmpty(viewClass)) {
            json.put("viewClass", viewClass);
        }
        if (!TextUtils.isEmpty(viewTitle)) {
            json.put("viewTitle", viewTitle);
        }
        // Both flags are always written, including when false.
        json.put("unresponsive", unresponsive);
        json.put("insideDynamicList", insideDynamicList);
        // The orientation is written by name, so a null orientation makes toJson throw.
        json.put("screenOrientation", screenOrientation.name());
        return json.toString();
    }

}
