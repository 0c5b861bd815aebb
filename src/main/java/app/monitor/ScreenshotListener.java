/*
 * Implements the screenshot watcher's listener interface without adding members of its own.
 */
package app.monitor;

public final class ScreenshotListener implements ScreenshotWatcher.ScreenshotListener {
}
