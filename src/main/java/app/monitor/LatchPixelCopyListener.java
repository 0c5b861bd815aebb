/*
 * Releases a CountDownLatch when a PixelCopy request finishes, whatever its result code, so a
 * waiting thread resumes on success and on failure.
 */
package app.monitor;

import android.view.PixelCopy;

import java.util.concurrent.CountDownLatch;

public final class LatchPixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final CountDownLatch latch;
    public LatchPixelCopyListener(CountDownLatch latch) {
        this.latch = latch;
    }
    @Override
    public void onPixelCopyFinished(int copyResult) {
        latch.countDown();
    }
}
