/*
 * Runs one of four actions picked by kind, each casting target and three arguments to the types
 * that branch expects. A wrong combination fails with ClassCastException. Kind 0 resets a named
 * use case on a Camera2CameraImpl, and kind 1 forwards a request and result to a j_2 receiver.
 * Kind 2 restores a window's callback before handing its decor view on. Any other kind draws a
 * view onto a canvas and always releases a latch.
 */
package androidx.camera.camera2.internal;

import android.graphics.Canvas;
import android.view.View;
import android.view.Window;

import androidx.camera.core.impl.k1_2;
import androidx.camera.core.impl.u1_2;

import tasks.TaskRequest;
import tasks.TaskResult;

import io.sentry.SentryLevel;
import io.sentry.d0_2;

import java.util.concurrent.CountDownLatch;

public final class d_2 implements Runnable {
    public final Object target;
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;
    public final int kind;

    /**
     * Unlike c_2, kind comes last here; callers must pass the four objects in the order the chosen
     * branch reads them.
     */
    public d_2(Object target, Object argument1, Object argument2, Object argument3, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Camera2CameraImpl cameraImpl = (Camera2CameraImpl) target;
                String useCaseId = (String) argument1;
                k1_2 useCaseConfig = (k1_2) argument2;
                u1_2 attachInfo = (u1_2) argument3;
                cameraImpl.r("Use case " + useCaseId + " RESET", null);
                cameraImpl.a.e(useCaseId, useCaseConfig, attachInfo);
                cameraImpl.o();
                cameraImpl.C();
                cameraImpl.J();
                // z() runs only while the state is OPENED; in other states the reset stops after
                // J().
                if (cameraImpl.e == Camera2CameraImpl.InternalState.OPENED) {
                    cameraImpl.z();
                }
                break;
            }
            case 1: {
                androidx.media3.exoplayer.source.j_2.a_2 entry = (androidx.media3.exoplayer.source.j_2.a_2) target;
                androidx.media3.exoplayer.source.j_2 receiver = (androidx.media3.exoplayer.source.j_2) argument1;
                TaskRequest request = (TaskRequest) argument2;
                TaskResult result = (TaskResult) argument3;
                // The receiver gets the entry's own a and b fields ahead of the request and
                // result.
                receiver.B(entry.a, entry.b, request, result);
                break;
            }
            case 2: {
                Window window = (Window) target;
                Window.Callback originalCallback = (Window.Callback) argument1;
                Runnable callbackAction = (Runnable) argument2;
                io.sentry.android.core.r_2 options =
                    (io.sentry.android.core.r_2) argument3;
                // peekDecorView does not create a decor view; when none exists yet, neither the
                // callback is set nor h_2.a called.
                View capturedDecorView = window.peekDecorView();
                if (capturedDecorView != null) {
                    window.setCallback(originalCallback);
                    io.sentry.android.core.internal.util.h_2.a(capturedDecorView, callbackAction, options);
                }
                break;
            }
            default: {
                View capturedDecorView = (View) target;
                Canvas canvas = (Canvas) argument1;
                d0_2 logger = (d0_2) argument2;
                CountDownLatch countDownLatch = (CountDownLatch) argument3;
                // A failing draw is logged at ERROR and not rethrown, so the Runnable itself
                // completes.
                try {
                    capturedDecorView.draw(canvas);
                } catch (Throwable captureError) {
                    logger.c(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", captureError);
                } finally {
                    // Counting down in finally releases a thread waiting on the latch even when
                    // draw throws; without it that thread would wait forever or until its timeout.
                    countDownLatch.countDown();
                }
                break;
            }
        }
    }
}
