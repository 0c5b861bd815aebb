/*
 * Counts down a shared CountDownLatch when a task completes, whether it succeeded, failed or was
 * cancelled, so threads waiting on the latch are released.
 */
package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class LatchCountDownListener implements OnCompleteListener {
    public final CountDownLatch latch;

    public LatchCountDownListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        this.latch.countDown();
    }
}
