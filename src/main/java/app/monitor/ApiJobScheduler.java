package app.monitor;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import pro.userx.server.job.ApiJobService;
import pro.userx.server.model.response.SendingMethod;
import userx.ApiTaskType;

/**
 * Turns API calls into JobScheduler jobs run by ApiJobService.
 */
public final class ApiJobScheduler {
    /**
     * Shared by all instances; when false, uploadSession schedules nothing.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(true);
    public final Context context;

    public ApiJobScheduler(Application app) {
        this.context = app;
    }

    /**
     * Failures are logged and swallowed, so callers never see a scheduling error.
     */
    public void scheduleApiCall(HashMap<String, String> serviceCall, boolean addDelay, int id) {
        try {
            scheduleJob(serviceCall, addDelay, id);

            UserXLog.logInfo("callApiJob success");
        } catch (Exception e) {
            Log.e("Unable to call api!", e.getMessage(), e);
        }
    }

    public void uploadSession(String initiatedFolderName, boolean onlyVideo) {
        UserXLog.logDebugInfo("ApiService", "Initiated session upload");

        SharedPreferences preferences = PrefsStore.instance.preferences;
        SendingMethod anyMethod = SendingMethod.ANY;
        // Any method other than ANY allows upload only on Wi-Fi; with no network the upload is
        // dropped, not postponed.
        if (SendingMethod.valueOf(preferences.getString("SENDING_METHOD", anyMethod.name())) != anyMethod) {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            if (activeNetwork == null || activeNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
                return;
            }
        }

        if (enabled.get()) {
            try {
                HashMap<String, String> extras = new HashMap<>();

                extras.put("ACTION", ApiTaskType.UPLOAD_SESSION.name());
                extras.put("INITIATED_FOLDER_NAME", initiatedFolderName);
                extras.put("ONLY_VIDEO", String.valueOf(onlyVideo));

                // A fixed job id, so a new upload request replaces one still waiting with that id.
                scheduleApiCall(extras, true, 2147483145);
            } catch (Exception e) {
                UserXLog.logExceptionError("ApiService", e);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void scheduleJob(HashMap<String, String> serviceCall, boolean addDelay, int id) {
        JobScheduler jobScheduler = (JobScheduler) this.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        PersistableBundle extras = new PersistableBundle();

        for (String key : serviceCall.keySet()) {
            extras.putString(key, serviceCall.get(key));
        }

        JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(id, new ComponentName(this.context, ApiJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(extras);

        if (addDelay) {
            // Waits at least 5000 ms before the job may run.
            jobInfoBuilder.setMinimumLatency(5000);
        }

        jobScheduler.schedule(jobInfoBuilder.build());
    }

}
