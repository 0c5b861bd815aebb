/*
 * Runs one of four unrelated jobs chosen by kind, casting the three untyped fields to what that
 * job needs: acknowledging a received cloud message and counting down a latch once the
 * acknowledgement task ends, replaying lifecycle callbacks onto a LifecycleCallback, validating
 * and saving default event parameters for an app id, or reading the app instance id through a
 * service and handing it to a callback. The fields must be filled to match kind, or run() fails
 * with a ClassCastException.
 */
package app.messaging;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.f3_2;
import com.google.android.gms.common.internal.n_2;
import com.google.android.gms.internal.measurement.zzdg;
import com.google.android.gms.internal.measurement.zzfn;
import com.google.android.gms.internal.measurement.zzjk;
import com.google.android.gms.measurement.internal.h_2;
import com.google.android.gms.measurement.internal.i_2;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzin;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import analytics.AnalyticsHost;
import analytics.AnalyticsLogger;
import analytics.AnalyticsService;
import analytics.AnalyticsServiceImpl;
import analytics.AnalyticsUtils;
import analytics.EventStore;
import analytics.ServiceClient;

public final class AnalyticsDispatchRunnable implements Runnable {
    /**
     * 0, 1 and 2 each pick their own branch; any other value runs the app instance id branch.
     */
    public final int kind;
    /**
     * Context for kind 0, LifecycleCallback for 1, AnalyticsServiceImpl for 2, and the zzo passed
     * to the service otherwise.
     */
    public final Object target;
    /**
     * CloudMessage for kind 0, saved-state key for 1, app id for 2, and the zzdg given to the
     * callback otherwise.
     */
    public final Object extra;
    /**
     * CountDownLatch for kind 0, f3_2 for 1, parameter Bundle (null allowed) for 2, and the
     * ServiceClient otherwise.
     */
    public final Object state;

    public AnalyticsDispatchRunnable(Object target, Object extra, Object state, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.state = state;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object state = this.state;
        Object extra = this.extra;
        Object target = this.target;
        String string = null;
        Integer num = null;
        Bundle bundle = null;
        switch (kind) {
            case 0:
                CloudMessage cloudMessage = (CloudMessage) extra;
                Intent intent = cloudMessage.a;
                // The id is read from "google.message_id" first, and from "message_id" only when
                // the first is absent.
                String stringExtra = intent.getStringExtra("google.message_id");
                if (stringExtra == null) {
                    stringExtra = intent.getStringExtra("message_id");
                }
                Task task;
                // Without an id there is nothing to acknowledge, but an already finished task is
                // still used so the latch below is counted down.
                if (TextUtils.isEmpty(stringExtra)) {
                    task = Tasks.forResult(null);
                } else {
                    Bundle data = new Bundle();
                    data.putString("google.message_id", stringExtra);
                    // hasExtra is checked because getIntExtra returns the default 0 for a missing
                    // extra, which could not be told apart from a real 0.
                    if (intent.hasExtra("google.product_id")) {
                        num = intent.getIntExtra("google.product_id", 0);
                    }
                    if (num != null) {
                        data.putInt("google.product_id", num);
                    }
                    data.putBoolean("supports_message_handled", true);
                    AppContextProvider appContextProvider = AppContextProvider.getInstance((Context) target);
                    int requestId;
                    // Taken under the provider's lock so concurrent acknowledgements get distinct
                    // ids: with nextId 7 this request uses 7 and leaves 8 for the next.
                    synchronized (appContextProvider) {
                        requestId = appContextProvider.nextId++;
                    }
                    task = appContextProvider.send(new AckRequest(requestId, 2, data));
                }
                CountDownLatch countDownLatch = (CountDownLatch) state;
                final LatchCountDownListener latchCountDownListener = new LatchCountDownListener(countDownLatch);
                // The listener runs on whichever thread completes the task, and it counts down on
                // success or failure alike.
                task.addOnCompleteListener(InlineExecutor.INSTANCE, latchCountDownListener);
                return;
            case 1:
                f3_2 fragmentState = (f3_2) state;
                // Each threshold on b adds one more callback in onCreate, onStart, onResume,
                // onStop, onDestroy order: b of 3 replays onCreate, onStart and onResume, while b
                // of 0 or less replays nothing.
                if (fragmentState.b > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) target;
                    Bundle bundle2 = fragmentState.c;
                    // onCreate gets null when there is no saved bundle or no entry under the key
                    // in extra.
                    if (bundle2 != null) {
                        bundle = bundle2.getBundle((String) extra);
                    }
                    lifecycleCallback.onCreate(bundle);
                }
                if (fragmentState.b >= 2) {
                    ((LifecycleCallback) target).onStart();
                }
                if (fragmentState.b >= 3) {
                    ((LifecycleCallback) target).onResume();
                }
                if (fragmentState.b >= 4) {
                    ((LifecycleCallback) target).onStop();
                }
                if (fragmentState.b >= 5) {
                    ((LifecycleCallback) target).onDestroy();
                }
                return;
            case 2:
                AnalyticsServiceImpl serviceImpl = (AnalyticsServiceImpl) target;
                String str = (String) extra;
                Bundle bundle3 = (Bundle) state;
                EventStore store = serviceImpl.engine.store;
                h_2.t(store);
                store.checkThread();
                store.checkInitialized();
                AnalyticsHost host = (AnalyticsHost) store.host;
                n_2.f(str);
                n_2.f("dep");
                TextUtils.isEmpty("");
                zzbc params;
                // A null or empty input still saves a row, holding an empty parameter set.
                if (bundle3 != null && !bundle3.isEmpty()) {
                    // Drops null names and values that cannot be normalized.
                    Bundle bundle5 = new Bundle(bundle3);
                    Iterator<String> iterator = bundle5.keySet().iterator();
                    while (iterator.hasNext()) {
                        String str2 = iterator.next();
                        if (str2 == null) {
                            AnalyticsLogger logger = host.logger;
                            AnalyticsHost.ensureLogger(logger);
                            logger.error.log("Param name can't be null");
                            // Removing through the key-set iterator keeps the ongoing iteration
                            // valid.
                            iterator.remove();
                        } else {
                            AnalyticsUtils utils = host.utils;
                            AnalyticsHost.ensureReady(utils);
                            Object value = utils.normalizeParamValue(bundle5.get(str2), str2);
                            if (value == null) {
                                AnalyticsLogger logger2 = host.logger;
                                AnalyticsHost.ensureLogger(logger2);
                                String formattedName = host.formatter.formatParamName(str2);
                                logger2.warn.log("Param value can't be null", formattedName);
                                iterator.remove();
                            } else {
                                AnalyticsUtils utils2 = host.utils;
                                AnalyticsHost.ensureReady(utils2);
                                // Writes the normalized value back under the same key, so only
                                // normalized values are encoded.
                                utils2.putParam(bundle5, str2, value);
                            }
                        }
                    }
                    params = new zzbc(bundle5);
                } else {
                    Bundle bundle4 = new Bundle();
                    params = new zzbc(bundle4);
                }
                i_2 protoHelper = store.protoHelper();
                zzfn.zzf.zza eventBuilder = zzfn.zzf.zze().zza(0L);
                BaseBundle paramBundle = params.a;
                // Each remaining parameter becomes one named entry in the event, with its value
                // handed to protoHelper.
                for (String str3 : paramBundle.keySet()) {
                    zzfn.zzh.zza paramBuilder = zzfn.zzh.zze().zza(str3);
                    Object paramValue = paramBundle.get(str3);
                    n_2.j(paramValue);
                    protoHelper.K(paramBuilder, paramValue);
                    eventBuilder.zza(paramBuilder);
                }
                byte[] encoded = ((zzfn.zzf) ((zzjk) eventBuilder.zzai())).zzbz();
                store.zzj().verbose.log("Saving default event parameters, appId, data size", store.formatter().formatAppId(str), Integer.valueOf(encoded.length));
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", str);
                contentValues.put("parameters", encoded);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // clashes on a constraint is replaced instead of failing; a -1 result is only
                    // logged.
                    if (store.database().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
                        store.zzj().error.log("Failed to insert default event parameters (got -1). appId", AnalyticsLogger.safeAppId(str));
                    }
                    return;
                } catch (SQLiteException e) {
                    store.zzj().error.log("Error storing default event parameters. appId", AnalyticsLogger.safeAppId(str), e);
                    return;
                }
            default:
                ServiceClient client = (ServiceClient) state;
                // The callback always receives the id read so far, also on failure.
                try {
                    try {
                        // Without ANALYTICS_STORAGE consent the cached id is cleared in both
                        // places and the callback receives null.
                        if (client.settings().consent().isGranted(zzin.zza.ANALYTICS_STORAGE)) {
                            AnalyticsService service = client.service;
                            // With no connected service the id stays null and onServiceCalled is
                            // not reached.
                            if (service == null) {
                                client.zzj().error.log("Failed to get app instance id");
                            } else {
                                n_2.j((zzo) target);
                                string = service.getAppInstanceId((zzo) target);
                                // A null id from the service leaves the cached values as they
                                // were.
                                if (string != null) {
                                    client.identity().setAppInstanceId(string);
                                    client.settings().appInstanceId.set(string);
                                }
                                client.onServiceCalled();
                            }
                        } else {
                            client.zzj().info.log("Analytics storage consent denied; will not get app instance id");
                            client.identity().setAppInstanceId(null);
                            client.settings().appInstanceId.set(null);
                        }
                    } catch (RemoteException e2) {
                        client.zzj().error.log("Failed to get app instance id", e2);
                    }
                } catch (Throwable th) {
                    // The callback is invoked before the throwable propagates.
                    client.callbacks().returnString(string, (zzdg) extra);
                    throw th;
                }
                client.callbacks().returnString(string, (zzdg) extra);
                return;
        }
    }

    // Same as the main constructor with another argument order; the last argument is not used.
    public AnalyticsDispatchRunnable(Object state, Object target, Object extra, int kind, int marker) {
        this.kind = kind;
        this.state = state;
        this.target = target;
        this.extra = extra;
    }
}
