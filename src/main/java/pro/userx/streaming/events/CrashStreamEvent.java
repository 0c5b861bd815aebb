/*
 * Records an error message, a stack trace and an optional external id under the CRASH type. The
 * tick is not a parameter; it is taken from SystemClock.elapsedRealtime() when the object is
 * constructed.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashStreamEvent extends BaseStreamEvent {

    private final String message;
    private final String stackTrace;
    private final String externalId;

    public CrashStreamEvent(String message, String stackTrace, String externalId) {
        super(StreamEventType.CRASH, SystemClock.elapsedRealtime());
        this.message = message;
        this.stackTrace = stackTrace;
        this.externalId = externalId;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getMessage() {
        return message;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject json = getJsonObject();
        // message and stackTrace are put without a check; org.json's put removes the key for a
        // null value, so either one is simply absent when null.
        json.put("message", message);
        json.put("stackTrace", stackTrace);
        // externalId is omitted when null or empty.
        if (!TextUtils.isEmpty(externalId)) {
            json.put("externalId", externalId);
        }
        return json.toString();
    }

}
