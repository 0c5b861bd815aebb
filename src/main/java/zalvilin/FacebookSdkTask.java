/*
 * Dispatches on an int given at construction to one of three SDK calls, each run inline when the
 * Runnable executes. Cases 1 and 2 first test a yf.a_2.b check and route any Throwable to yf.a_2.a
 * instead of letting it escape.
 */
package zalvilin;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ef.b_2;
import ef.e_2;

/** Runs one of several small SDK tasks, chosen by {@link #taskId}. */
public final class FacebookSdkTask implements Runnable {

    public final int taskId;

    public FacebookSdkTask(int i) {
        this.taskId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Calling getClass() on the static field throws NullPointerException if it is
                // null, before b_2.a() runs.
                b_2.a.getClass();
                b_2.a();
                return;
            case 1:
                HashSet hashSet = new HashSet();
                String str = e_2.a;
                boolean crashing = yf.a_2.b(e_2.class);
                Set<AccessTokenAppIdPair> pairs = new HashSet<AccessTokenAppIdPair>();
                // When the check is true, or e_2.c.e() throws, pairs stays the empty set and
                // FetchedAppSettingsManager.f is never called.
                if (!crashing) {
                    try {
                        pairs = e_2.c.e();
                    } catch (Throwable th) {
                        yf.a_2.a(e_2.class, th);
                    }
                }
                Iterator<AccessTokenAppIdPair> it = pairs.iterator();
                // Collecting each pair's a field into a HashSet removes duplicates, so three pairs
                // sharing two distinct values give two calls to FetchedAppSettingsManager.f.
                while (it.hasNext()) {
                    hashSet.add(it.next().a);
                }
                Iterator it2 = hashSet.iterator();
                while (it2.hasNext()) {
                    FetchedAppSettingsManager.f((String) it2.next(), true);
                }
                return;
            case 2:
                ModelManager modelManager = ModelManager.a;
                if (!yf.a_2.b(ModelManager.class)) {
                    try {
                        pf.d_2.a();
                    } catch (Throwable th2) {
                        yf.a_2.a(ModelManager.class, th2);
                    }
                }
                return;
            // Any taskId other than 0, 1 or 2 only reads the receiver's static field and returns.
            default:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
