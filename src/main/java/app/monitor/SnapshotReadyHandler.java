package app.monitor;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Backs the proxy for Google Maps' SnapshotReadyCallback and keeps the delivered bitmap for
 * MapSnapshotter.
 */
public final class SnapshotReadyHandler implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Object result = null;
        try {
            if (method.getName().equals("onSnapshotReady")) {
                // A missing argument or a value that is not a bitmap is logged and leaves the
                // cached bitmap as it was.
                result = args[0];
                MapSnapshotter.cachedBitmap = (Bitmap) result;
            }
        } catch (Exception e) {
            UserXLog.logDebugError("MapsService", e.toString() + "<");
        }
        UserXLog.logDebugError("MapsService", MapSnapshotter.cachedBitmap + "int");
        return result;
    }
}
