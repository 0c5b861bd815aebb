package app.monitor;

import android.content.Context;
import android.os.Bundle;

import userx.ApiTaskType;

/**
 * Runs one API task picked by type and always calls onFinished afterwards.
 */
public final class ApiTaskRunnable implements Runnable {
    public final Context context;
    public final ApiTaskType task;
    public final Bundle extras;
    public final CaptureConstants.TaskCallback onFinished;

    public ApiTaskRunnable(Context context, Bundle extras, ApiTaskType task, CaptureConstants.TaskCallback onFinished) {
        this.task = task;
        this.context = context;
        this.extras = extras;
        this.onFinished = onFinished;
    }

    /**
     * Errors are logged and not rethrown, so onFinished runs even after a failure.
     */
    @Override
    public void run() {
        try {
            // A task type with no branch does nothing, but onFinished is still called.
            if (ApiTaskType.REQUEST_CONFIGS == this.task) {
                UserXLog.logInfo("execute REQUEST_CONFIGS");
                (new ConfigsRequestTask(this.context)).sendRequest(this.extras.getString("REQUEST"));
            } else if (ApiTaskType.UPLOAD_ICON == this.task) {
                UserXLog.logInfo("execute UPLOAD_ICON");
                (new IconUploadTask(this.context)).uploadIcon();
            } else if (ApiTaskType.UPLOAD_SESSION == this.task) {
                UserXLog.logInfo("execute UPLOAD_SESSION");
                (new UploadSessionTask(this.context))
                        .doWork(
                                this.extras.getString("INITIATED_FOLDER_NAME"),
                                Boolean.parseBoolean(this.extras.getString("ONLY_VIDEO"))
                        );
            }
        } catch (Exception exception) {
            UserXLog.logErrorWithThrowable("ApiTasksExecutor", "Unable to execute task!", exception);
        }

        UserXLog.logDebugInfo("ApiTasksExecutor", "call onFinished");
        
        this.onFinished.onDone();
    }
}
