// Stands in for the UserX session-recording SDK's screenshot observer (pro.userx, not on a public
// registry): nothing is recorded, so a change is not reported.
package app.monitor;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;

public final class ScreenshotContentObserver extends ContentObserver {
    public final ContentResolver resolver;
    public final ScreenshotWatcher.ScreenshotListener listener;

    public ScreenshotContentObserver(Handler handler, ContentResolver resolver, ScreenshotWatcher.ScreenshotListener listener) {
        super(handler);
        this.resolver = resolver;
        this.listener = listener;
    }
}
