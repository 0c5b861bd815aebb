/*
 * Starts a dedicated handler thread named ScreenshotWatch and builds a ScreenshotContentObserver
 * bound to a Handler on that thread's looper, together with the given resolver and listener, so
 * the observer's handler work runs off the main thread.
 */
package app.monitor;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.HandlerThread;

/* Listen for new screenshots on the device */
public final class ScreenshotWatcher {
    //region CONSTANTS

    private static final String HANDLER_THREAD_NAME = "ScreenshotWatch";


    //endregion

    //region FIELDS

    public final ScreenshotContentObserver observer;
    public final ContentResolver resolver;

    //endregion

    public interface ScreenshotListener {}

    /**
     * The thread starts before its looper is read, and getLooper needs a started thread to return
     * one.
     */
    public ScreenshotWatcher(ContentResolver contentResolver, ScreenshotListener listener) {
        HandlerThread watchHandlerThread = new HandlerThread(HANDLER_THREAD_NAME);
        watchHandlerThread.start();
        resolver = contentResolver;
        observer = new ScreenshotContentObserver(new Handler(watchHandlerThread.getLooper()), contentResolver, listener);
    }
}
