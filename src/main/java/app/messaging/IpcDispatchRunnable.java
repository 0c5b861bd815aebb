/*
 * Runs one of five tasks chosen by kind, casting payload to what that task needs: failing a
 * pending RPC with a TIMEOUT IOException, sending an IpcConnection's queued requests through a
 * Messenger, calling O() on an e_2, clearing a ServiceClient's service on disconnection, or
 * starting a trigger thread when the app is eligible. The payload must match kind, or run() fails
 * with a ClassCastException.
 */
package app.messaging;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.measurement.internal.e_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsHost;
import analytics.AnalyticsLogger;
import analytics.AnalyticsUtils;
import analytics.ClientConnection;
import analytics.ServiceClient;
import analytics.TriggerTask;

public final class IpcDispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public IpcDispatchRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                IOException iOException = new IOException("TIMEOUT");
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) payload;
                // trySetException returns false when the task already completed, so a reply that
                // arrived first wins and no warning is logged.
                if (taskCompletionSource.trySetException(iOException)) {
                    SentryLogcatAdapter.w("Rpc", "No response");
                    return;
                }
                return;
            case 1:
                // Sends queued requests one by one while the connection stays connected.
                while (true) {
                    IpcConnection connection = (IpcConnection) payload;
                    IpcRequest request;
                    synchronized (connection) {
                        // State is checked under the connection's lock on every pass, so sending
                        // stops once the connection leaves state 2.
                        if (connection.state != 2) {
                            return;
                        }
                        // An empty queue ends the loop after onQueueDrained runs while the lock is
                        // still held.
                        if (connection.queue.isEmpty()) {
                            connection.onQueueDrained();
                            return;
                        }
                        request = (IpcRequest) connection.queue.poll();
                        // The request is registered by id and a ViewActionHandler is scheduled 30
                        // seconds ahead before the message is sent, both inside the lock.
                        connection.pendingRequests.put(request.requestId, request);
                        connection.client.executor.schedule(new ViewActionHandler(0, connection, request), 30L, TimeUnit.SECONDS);
                    }
                    // Level 3 is Log.DEBUG.
                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        String valueOf = String.valueOf(request);
                        Log.d("MessengerIpcClient", "Sending ".concat(valueOf));
                    }
                    AppContextProvider appContextProvider = connection.client;
                    Messenger messenger = connection.replyMessenger;
                    int what = request.what;
                    Context context = appContextProvider.context;
                    // arg1 carries the request id and replyTo the connection's own Messenger, with
                    // oneWay, the package name and the request data packed into the bundle.
                    Message message = Message.obtain();
                    message.what = what;
                    message.arg1 = request.requestId;
                    message.replyTo = messenger;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", request.isOneWay());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", request.data);
                    message.setData(bundle);
                    try {
                        MessengerTarget messengerTarget = connection.target;
                        Messenger targetMessenger = messengerTarget.messenger;
                        // The target's Messenger is preferred, and compat is used only when it is
                        // null; with both null the IllegalStateException leaves run().
                        if (targetMessenger != null) {
                            targetMessenger.send(message);
                            continue;
                        }
                        zzd compat = messengerTarget.compat;
                        if (compat == null) {
                            throw new IllegalStateException("Both messengers are null");
                        }
                        compat.a.send(message);
                    } catch (RemoteException e) {
                        // A send failure fails the connection with code 2 and the exception
                        // message, and the loop then rechecks state.
                        connection.fail(2, e.getMessage());
                    }
                }
            case 2:
                ((e_2) payload).O();
                return;
            case 3:
                ServiceClient serviceClient = ((ClientConnection) payload).client;
                // The service reference is cleared before onDisconnected runs, so that callback
                // already sees no service.
                serviceClient.service = null;
                serviceClient.onDisconnected();
                return;
            default:
                AnalyticsHost host = (AnalyticsHost) payload;
                AnalyticsUtils utils = host.utils;
                AnalyticsHost.ensureReady(utils);
                utils.checkThread();
                // Only an eligibility result of 1 starts a new thread with a TriggerTask; any
                // other result logs a warning.
                if (utils.triggerEligibility() == 1) {
                    e_2 triggers = host.triggers;
                    AnalyticsHost.ensureComponent(triggers);
                    new Thread(new TriggerTask(triggers, 0)).start();
                    return;
                }
                AnalyticsLogger logger = host.logger;
                AnalyticsHost.ensureLogger(logger);
                logger.warn.log("registerTrigger called but app not eligible");
                return;
        }
    }
}
