/*
 * Two shared continuations of one class, used in task chains: one turns a Bundle result into a
 * finished task, the other extracts a CloudMessage from a task's Bundle result.
 */
package app.messaging;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ResultContinuation implements Continuation, SuccessContinuation {
    public static final ResultContinuation BUNDLE_INSTANCE = new ResultContinuation();
    public static final ResultContinuation TASK_INSTANCE = new ResultContinuation();

    @Override
    public final Task then(Object result) {
        BaseBundle baseBundle = (Bundle) result;
        int requestCount = BaseBindingFragment.requestCount;
        // A null bundle, or one without "google.messenger", is passed through; a bundle holding
        // that key becomes a null result.
        if (baseBundle == null || !baseBundle.containsKey("google.messenger")) {
            return Tasks.forResult(baseBundle);
        }
        return Tasks.forResult(null);
    }

    @Override
    public final Object then(Task task) {
        Bundle bundle = (Bundle) task.getResult();
        // Returns null when the bundle has no "notification_data" Intent.
        Intent intent = (Intent) bundle.getParcelable("notification_data");
        if (intent != null) {
            return new CloudMessage(intent);
        }
        return null;
    }
}
