// Stands in for the UserX session-recording SDK's job service (pro.userx, not on a public registry),
// which app/monitor's ApiJobScheduler schedules: it runs the job's API task (ApiTaskRunnable, the app's
// copy of the SDK) off the main thread and finishes the job when the task is done.
package pro.userx.server.job;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Bundle;

import app.monitor.ApiTaskRunnable;
import userx.ApiTaskType;

public class ApiJobService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters params) {
        Bundle extras = new Bundle();
        extras.putAll(params.getExtras());
        ApiTaskType task = ApiTaskType.valueOf(extras.getString("ACTION"));
        new Thread(new ApiTaskRunnable(this, extras, task, () -> jobFinished(params, false)), "ApiTasksExecutor").start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
