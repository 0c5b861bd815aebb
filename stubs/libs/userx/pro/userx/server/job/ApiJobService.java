// Stands in for the UserX session-recording SDK's upload job (pro.userx, not on a public registry):
// nothing is recorded, so a job has nothing to send and ends at once.
package pro.userx.server.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class ApiJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
