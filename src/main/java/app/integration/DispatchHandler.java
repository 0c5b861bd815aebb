/*
 * One class plays several unrelated roles, chosen by kind, and reads target as a different type in
 * each role. The roles are: a time-ordered subtitle queue over an ArrayList of TimedCues,
 * Play-services client calls, Crashlytics settings parsing, measurement event logging, an App
 * Check continuation that adds a token to a Uri, and dependency providers. Each method casts
 * target to the type its role expects, so calling a method from another role fails with a
 * ClassCastException. The subtitle methods share the list and depend on it staying sorted by start
 * time, which addSample maintains.
 */
package app.integration;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import appcheck.AppCheckTokenResult;

import appupdate.InstanceProvider;
import appupdate.TaggedLogger;

import authflow.IdpState;

import cache.CacheSlot;

import callbacks.TaskResultCallback;

import captions.TimedCues;

import com.google.android.gms.common.api.internal.p_2;
import com.google.android.gms.internal.safetynet.zzaf;
import com.google.android.gms.internal.safetynet.zzh;
import com.google.android.gms.internal.wallet.zzy;
import com.google.android.gms.measurement.internal.h_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.common.collect.ImmutableList;
import com.google.firebase.auth.internal.GenericIdpActivity;

import common.Checks;

import components.ComponentInstance;
import components.ComponentModule;
import components.ContextComponentProvider;
import components.PackageComponent;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;

import measurement.LogEventTask;
import measurement.MeasurementLog;
import measurement.MeasurementService;

import org.json.JSONException;
import org.json.JSONObject;

import provision.ComponentProvider;

import quirks.CameraQuirk;
import quirks.QuirkRegistry;

import settings.DefaultSettingsTransform;
import settings.SettingsData;
import settings.SettingsTransform;
import settings.SettingsV3Transform;

import subtitles.CueResolver;

import updates.UpdateListenerRegistry;
import updates.UpdateModuleProvider;

public final class DispatchHandler implements CueResolver, p_2, InstanceProvider, ComponentProvider, Continuation {

    /**
     * Holds the role-specific object: the cue list for kind 1, the registry's CameraQuirk entry
     * for other kinds built through the one-argument constructor (except kind 10), or whatever the
     * two-argument constructor receives.
     */
    public Object target;
    // Selects which of the shared behaviours this instance performs
    public final int kind;

    public DispatchHandler(Object object, int kind) {
        this.kind = kind;
        target = object;
    }

    @Override
    public final ImmutableList getCues(long timeUs) {
        // findIndexAfter counts the cues that start at or before timeUs, so the cue just below
        // that index is the latest one to have started. With starts 0, 100, 200 and timeUs 150,
        // the index is 2 and the cue at position 1 is chosen.
        int subtitleIndex = findIndexAfter(timeUs);
        if (subtitleIndex == 0) return ImmutableList.x();
        else {
            TimedCues subtitle = ((ArrayList<TimedCues>) target).get(subtitleIndex - 1);
            long subtitleEndUs = subtitle.endTimeUs;
            // A cue whose end equals -9223372036854775807L is returned at any later time.
            // Otherwise the end is exclusive: at timeUs equal to the end, the result is already
            // empty.
            return (subtitleEndUs != -9223372036854775807L && timeUs >= subtitleEndUs) ? ImmutableList.x() : subtitle.cues;
        }
    }

    @Override
    public final void accept(Object o, Object o1) throws RemoteException {
        // Kind 4 gets the SafetyNet service from the client and hands it a TaskResultCallback that
        // wraps the completion source. Every other kind passes target, as the IsReadyToPayRequest,
        // to the wallet client together with the completion source.
        switch (this.kind) {
            case 4:
                com.google.android.gms.common.internal.c_2 client = (zzaf) o;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o1;

                TaskResultCallback callback = new TaskResultCallback(taskCompletionSource);
                zzh service = (zzh) client.getService();
                service.zzf(callback);
                break;
            default:
                zzy walletClient = (zzy) o;
                TaskCompletionSource taskCompletionSource1 = (TaskCompletionSource) o1;
                walletClient.zzs((IsReadyToPayRequest) target, taskCompletionSource1);
                break;
        }
    }

    @Override
    public final long getSyncedTime(long timeUs) {
        // When the list is empty or no cue has started by timeUs, the method returns the sentinel.
        if (((ArrayList<TimedCues>) target).isEmpty() || timeUs < ((TimedCues) ((ArrayList<TimedCues>) target).get(0)).startTimeUs)
            return -9223372036854775807L;

        for (int i = 1; i < ((ArrayList<TimedCues>) target).size(); i++) {
            long currentSubtitleTimeUs = ((TimedCues) ((ArrayList<TimedCues>) target).get(i)).startTimeUs;

            // For the first cue starting after timeUs, the result is the previous cue's start if
            // that cue still covers timeUs, and otherwise the previous cue's end. For example,
            // with cues [0,50) and [100,…) and timeUs 70, the result is 50. A timeUs exactly on a
            // start is returned unchanged.
            if (timeUs == currentSubtitleTimeUs)
                return timeUs;
            else if (timeUs < currentSubtitleTimeUs) {
                TimedCues previousSubtitle = ((TimedCues) ((ArrayList<TimedCues>) target).get(i - 1));
                long previousSubtitleEndTimeUs = previousSubtitle.endTimeUs;

                return (previousSubtitleEndTimeUs == -9223372036854775807L || previousSubtitleEndTimeUs > timeUs)
                        ? previousSubtitle.startTimeUs
                        : previousSubtitleEndTimeUs;
            }
        }

        // Here timeUs is at or past the last start, so the same rule is applied to the last cue.
        TimedCues lastSubtitle = (TimedCues) Checks.last((ArrayList<TimedCues>) target);
        long lastSubtitleEndTimeUs = lastSubtitle.endTimeUs;

        return lastSubtitleEndTimeUs == -9223372036854775807L || timeUs < lastSubtitleEndTimeUs
                ? lastSubtitle.startTimeUs
                : lastSubtitleEndTimeUs;
    }

    /**
     * @return True if the added subtitle is the one shown at {@code previousSubtitleEndTimeUs}.
     */
    @Override
    public final boolean addSample(TimedCues subtitle, long previousSubtitleEndTimeUs) {
        boolean isReadyLive;

        long subtitleTimeUs = subtitle.startTimeUs;
        // The new cue's start must not be the sentinel value.
        Checks.checkArgument(subtitle.startTimeUs != -9223372036854775807L);

        // The result can be true only when the new cue covers previousSubtitleEndTimeUs, meaning
        // it starts at or before that time and its end is open or lies beyond it.
        if (subtitleTimeUs <= previousSubtitleEndTimeUs) {
            long endTimeUs = subtitle.endTimeUs;
            isReadyLive = endTimeUs == -9223372036854775807L || previousSubtitleEndTimeUs < endTimeUs;
        } else
            isReadyLive = false;

        // Insert the subtitle to maintain queue time order
        for (int i = ((ArrayList<TimedCues>) target).size() - 1; i >= 0; i--)
            if (subtitleTimeUs >= ((TimedCues) ((ArrayList<TimedCues>) target).get(i)).startTimeUs) {
                ((ArrayList<TimedCues>) target).add(i + 1, subtitle);
                // The new cue goes just after the last cue whose start is not later than its own,
                // so a cue with an equal start lands after the existing ones. For example, adding
                // start 100 to starts [0, 100] inserts it at index 2.
                return isReadyLive;
            } else {
                // Every existing cue that starts later than the new one must also start after
                // previousSubtitleEndTimeUs. Otherwise that later cue, not the new one, would be
                // the one shown at that time.
                isReadyLive = isReadyLive && ((TimedCues) ((ArrayList<TimedCues>) target).get(i)).startTimeUs > previousSubtitleEndTimeUs;
            }

        ((ArrayList<TimedCues>) target).add(0, subtitle);

        // This is reached when the list is empty or every existing cue starts later than the new
        // one; in that case the cue was put at the front.
        return isReadyLive;
    }

    @Override
    public final void clear() {
        ((ArrayList<TimedCues>) target).clear();
    }

    @Override
    public final long getNextSampleTime(long timeUs) {
        // Long.MIN_VALUE means there is no later time at which the shown cues change.
        if (((ArrayList<TimedCues>) target).isEmpty()) return Long.MIN_VALUE;

        if (timeUs < ((TimedCues) ((ArrayList<TimedCues>) target).get(0)).startTimeUs)
            return ((TimedCues) ((ArrayList<TimedCues>) target).get(0)).startTimeUs;

        for (int i = 1; i < ((ArrayList<TimedCues>) target).size(); i++) {
            if (timeUs < ((TimedCues) ((ArrayList<TimedCues>) target).get(i)).startTimeUs) {
                long subtitleEndTimeUs = ((TimedCues) ((ArrayList<TimedCues>) target).get(i - 1)).endTimeUs;
                long subtitleTimeUs = ((TimedCues) ((ArrayList<TimedCues>) target).get(i)).startTimeUs;

                // The previous cue's end is returned only if it falls strictly after timeUs and
                // before the next start; otherwise the next start is returned. For example, with
                // cue 0 ending at 50 and the next cue at 100, timeUs 20 gives 50 and timeUs 60
                // gives 100.
                return (subtitleEndTimeUs == -9223372036854775807L || subtitleEndTimeUs <= timeUs || subtitleEndTimeUs >= subtitleTimeUs)
                        ? subtitleTimeUs
                        : subtitleEndTimeUs;
            }
        }

        long subtitleEndTimeUs = ((TimedCues) Checks.last((ArrayList<TimedCues>) target)).endTimeUs;

        // Past the last start, only the last cue's end can still lie ahead, and only if that end
        // is not open.
        return (subtitleEndTimeUs == -9223372036854775807L || timeUs >= subtitleEndTimeUs)
                ? Long.MIN_VALUE
                : subtitleEndTimeUs;
    }

    @Override
    public final void discardBefore(long timeUs) {
        // Removes every cue that starts at or before timeUs, including the one currently shown.
        // With starts 0, 100, 200 and timeUs 100, the first two cues go.
        int subtitlesToDelete = findIndexAfter(timeUs);

        // Clearing the subList removes that range from the backing list in a single step.
        if (subtitlesToDelete > 0) ((ArrayList<TimedCues>) target).subList(0, subtitlesToDelete).clear();
    }

    /**
     * A linear scan that returns the index of the first cue starting strictly after timeUs, or the
     * list size when there is none. A result of 0 means no cue has started yet.
     */
    public final int findIndexAfter(long timeUs) {
        for (int i = 0; i < ((ArrayList<TimedCues>) target).size(); i++)
            if (timeUs < ((TimedCues) ((ArrayList<TimedCues>) target).get(i)).startTimeUs)
                return i;

        return ((ArrayList<TimedCues>) target).size();
    }

    public final SettingsData parseSettings(JSONObject object) throws JSONException {
        SettingsData settingsData;
        SettingsTransform transform;

        // getInt throws a JSONException when the key is missing or not numeric. Only version 3 has
        // its own transform; any other version logs an error and falls back to the default
        // transform.
        int settingsVersion = object.getInt("settings_version");

        if (settingsVersion == 3) transform = new SettingsV3Transform();
        else {
            SentryLogcatAdapter.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform();
        }

        // target must be the CacheSlot that this handler was built with.
        settingsData = transform.buildFromJson((CacheSlot) target, object);

        return settingsData;
    }

    public final void logEvent(String eventOrigin, String eventName, Bundle eventBundle) {
        switch (this.kind) {
            // For kind 2, target is a measurement client. A non-empty origin is rejected, and the
            // event is logged with the origin "auto" and the current wall-clock time.
            case 2:
                if (!TextUtils.isEmpty(eventOrigin)) {
                    throw new IllegalStateException("Unexpected call on client side");
                }

                com.google.android.gms.measurement.internal.e_2 client = (com.google.android.gms.measurement.internal.e_2) target;
                client.zzb();
                client.H("auto", eventName, eventBundle, true, true, System.currentTimeMillis());

                break;
            default:
                // For other kinds, an empty origin means the event is dropped, with a log line
                // written only when the service exists. A non-empty origin passes a LogEventTask
                // carrying this handler to zzl().v.
                if (TextUtils.isEmpty(eventOrigin)) {
                    MeasurementService service = ((h_2) target).l;

                    if (service != null) {
                        MeasurementLog measurementLog = service.logger;
                        MeasurementService.checkInitialized(measurementLog);
                        measurementLog.reportChannel.log("AppId not known when logging event", eventName);
                    }
                } else ((h_2) target).zzl().v(new LogEventTask(this, eventOrigin, eventName, eventBundle, 1));

                break;
        }
    }

    @Override
    public final Object then(Task task) {
        IdpState idpState = GenericIdpActivity.D;
        // target is the Uri being completed. buildUpon starts from a copy of its parts, fragment
        // included.
        Uri.Builder builder = ((Uri) target).buildUpon();

        if (task.isSuccessful()) {
            AppCheckTokenResult result = (AppCheckTokenResult) task.getResult();
            if (result.getError() != null)
                SentryLogcatAdapter.w("GenericIdpActivity", "Error getting App Check token; using placeholder token instead. Error: ".concat(String.valueOf(result.getError())));

            // On success the token becomes the fragment "fac=<token>", even when the result also
            // reports an error. On failure only a log line is written, and the Uri is rebuilt
            // unchanged.
            builder.fragment("fac=" + result.getToken());
        } else
            SentryLogcatAdapter.e("GenericIdpActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());

        return builder.build();
    }

    @Override
    public final Object provideInstance() {
        // Kind 6 builds an update listener registry for install-status broadcasts. Kind 7 creates
        // a ComponentInstance from the module's source. Every other kind builds a PackageComponent
        // from the context and its package name. Each path throws a NullPointerException instead
        // of returning null.
        switch (this.kind) {
            case 6:
                Context updateContext = (Context) ((UpdateModuleProvider) ((InstanceProvider) target)).module.context;
                if (updateContext == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }

                return new UpdateListenerRegistry(new TaggedLogger("AppUpdateListenerRegistry"), new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"), updateContext);
            case 7:
                ComponentInstance obj = ComponentInstance.create(((ComponentModule) target).source);
                if (obj == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");

                return obj;
            default:
                Context componentContext = ((ContextComponentProvider) (ComponentProvider) target).module.context;
                if (componentContext == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }

                return new PackageComponent(componentContext, componentContext.getPackageName());
        }
    }

    public DispatchHandler(int kind) {
        this.kind = kind;

        // Kind 1 starts an empty cue list for the subtitle methods. Kind 10 leaves target null.
        // Every other kind stores the registry's CameraQuirk entry.
        switch (this.kind) {
            case 1:
                target = new ArrayList<TimedCues>();
                break;
            case 10:
                break;
            default:
                Object quirk = (CameraQuirk) QuirkRegistry.quirks.get(CameraQuirk.class);
                target = quirk;
                break;
        }
    }
}
