// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

/** Notes the time of the last key typed into a watched field. */
public final class KeyboardTextWatcher implements TextWatcher {
    public static void notifyKeyPressed() {
        SystemEventReporter.LAST_KEY_PRESS_TIME.set(SystemClock.elapsedRealtime());
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { notifyKeyPressed(); }
    @Override public void afterTextChanged(Editable s) {}
}
