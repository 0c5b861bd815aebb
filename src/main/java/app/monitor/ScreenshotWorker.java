/*
 * Recorder that captures the current activity on a background thread about every 40 ms and, on
 * each frame query, decides whether to emit a REDRAW event. pauseRecording creates a 1000-slot
 * event queue and starts the capture thread when none is alive, while resumeRecording interrupts
 * it and drops the task, thread and queue. stopRecording feeds that queue, getFrameStats drains it
 * before any timing rule, and onFrameTick sets the skip deadline that getFrameStats honours.
 */
package app.monitor;

import android.app.Activity;
import android.os.SystemClock;

import java.util.concurrent.ArrayBlockingQueue;

import pro.userx.RenderEvent;
import pro.userx.RenderMode;

public final class ScreenshotWorker extends AbstractRecorder {

    public Thread saveThread;
    public SaveImageTask saveTask;
    public ArrayBlockingQueue<RenderEvent> frameQueue;

    @Override
    public final void onFrameTick(long nanoTime) {
        SaveImageTask task = saveTask;
        // Without a running capture task the skip deadline is left unchanged.
        if (task != null) {
            // The task's outer instance is always this worker
            skippedFrames.set(nanoTime);
        }
    }

    @Override
    public final RenderEvent getFrameStats(long nanoTime) throws InterruptedException {
        UserXSdk sdk = UserXSdk.instance;
        if (sdk.config.paused) {
            return null;
        }
        // Queued events take priority over every timing rule below.
        if (frameQueue.size() > 0) {
            return frameQueue.take();
        }
        long skip = skippedFrames.get();
        // Inside the skip window set by onFrameTick no frame is produced.
        if (nanoTime < skip) {
            return null;
        }
        long lrt = lastRenderTime.get();
        // When lastRenderTime exceeds 100000, a 50 ms skip window is opened, lastRenderTime is set
        // to -1 and this tick yields nothing.
        if (lrt > 100000L) {
            long forced = SystemClock.elapsedRealtime() + 50L;
            onFrameTick(forced);
            lrt = -1L;
            lastRenderTime.set(lrt);
            return null;
        }
        long frameRate = getFrameRate();
        // Integer milliseconds per frame: a rate of 10 gives 100 and a rate of 3 gives 333;
        // getFrameRate must not return zero, or the integer division throws.
        long interval = 1000 / frameRate;
        // Example: with interval 100 and the last capture at 5000, a call at 5100 emits nothing
        // and a call at 5101 emits a REDRAW event.
        if (nanoTime - lastCaptureTime.get() > interval) {
            return new RenderEvent(RenderMode.REDRAW, SystemClock.elapsedRealtime());
        }
        return null;
    }

    @Override
    public final void startRecording() { }

    @Override
    public final void stopRecording() {
        try {
            ArrayBlockingQueue<RenderEvent> queue = frameQueue;
            // The event is queued only while more than 100 of the slots are free, leaving room for
            // put.
            if (queue != null && queue.remainingCapacity() > 100) {
                frameQueue.put(new RenderEvent(RenderMode.REDRAW, SystemClock.elapsedRealtime()));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void pauseRecording() {
        if (frameQueue == null) {
            frameQueue = new ArrayBlockingQueue<>(1000);
        }
        Thread t = saveThread;
        // A new capture thread is started when there is none, when its interrupt flag is set or
        // when it has ended.
        if (t == null || t.isInterrupted() || !saveThread.isAlive()) {
            saveTask = new SaveImageTask();
            saveThread = new Thread(saveTask);
            saveThread.start();
        }
    }

    @Override
    public final void resumeRecording() {
        Thread t = saveThread;
        if (t != null) {
            // Interrupting ends the capture loop at its next check or sleep; the queue is cleared
            // and dropped only in this branch.
            t.interrupt();
            saveTask = null;
            saveThread = null;
            ArrayBlockingQueue<RenderEvent> queue = frameQueue;
            if (queue != null) {
                queue.clear();
                frameQueue = null;
            }
        }
    }

    public ScreenshotWorker(boolean enabled) {
        super(enabled);
    }

    public final class SaveImageTask implements Runnable {

        public SaveImageTask() {
            UserXLog.logDebugInfo("SaveImageTask", "SaveImageTask initialized");
        }

        /**
         * Loops until interrupted, capturing about every 40 ms while an activity exists and
         * polling every 50 ms otherwise.
         */
        @Override
        public final void run() {
            UserXLog.logDebugInfo("SaveImageTask", "SaveImageTask started");
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    Activity activity = ActivityTracker.getCurrentActivity();
                    if (activity != null) {
                        try {
                            captureScreen(activity, true);
                            Thread.sleep(40L);
                        } catch (InterruptedException ie) {
                            UserXLog.logDebugInfo("SaveImageTask", "SaveImageTask interrupted");
                            break;
                        } catch (Exception exEx) {
                            UserXLog.logExceptionError("SaveImageTask", exEx);
                        } catch (Throwable exT) {
                            UserXLog.logExceptionError("SaveImageTask", exT);
                        }
                    } else {
                        Thread.sleep(50L);
                    }
                }
            } catch (InterruptedException ie) {
                UserXLog.logDebugInfo("SaveImageTask", "SaveImageTask interrupted");
            } catch (Throwable th) {
                UserXLog.logExceptionError("SaveImageTask", th);
            }
            UserXLog.logDebugInfo("SaveImageTask", "SaveImageTask finished");
        }
    }
}
