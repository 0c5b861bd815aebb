/*
 * Packs many callback roles into one class: an integer kind, fixed at construction, decides what
 * several interface methods do. readJson, invoke, j and m each switch on kind, and any kind not
 * listed there takes that switch's default branch. The other methods ignore kind: extractor
 * lookup, the default extractor list, error handling and the two task continuations. A caller must
 * therefore build the instance with the kind that matches the interface it is handed to; for
 * example, kind 12 only changes JSON reading.
 */
package app.dispatch3;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;
import androidx.media3.common.k_2;
import androidx.media3.common.p_2;
import androidx.media3.common.r_2;
import androidx.media3.common.w_2;

import app.dialog.ConnectionMonitor;
import app.dispatch4.BootTask;

import checks.Checks;

import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import containers.ContainerExtractor;
import crash.CrashReporter;
import creators.IndexedCreator;
import extractors.ExtractorProvider;
import extractors.ExtractorRegistry;
import extractors.MediaExtractor;
import handlers.ErrorHandler;
import json.JsonParsers;
import mediautil.BuildVersion;
import mediautil.ListenerList;
import mediautil.Utils;
import sdk.ApiConfig;
import tracking.Tracker;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class ExtractorDispatcher implements ListenerList.Invoker, androidx.media3.common.d_2.a_2,
        ExtractorRegistry.ExtensionLoader.ConstructorSupplier, ExtractorProvider, FeatureManager.a_2, ErrorHandler,
        JsonParsers.ValueReader, Continuation, SuccessContinuation, io.sentry.util.d_2.a_2 {

    /**
     * Read only by the switches; for example kind 3 in j falls to the default branch and builds a
     * w_2 from a bundle list.
     */
    public final int kind;

    public ExtractorDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Casts the argument before calling d(true), so any other type throws ClassCastException.
     */
    @Override
    public void a(Object obj) {
        ((io.sentry.hints.j_2) obj).d(true);
    }

    // The FLAC extractor is only offered when its native library reports itself available.
    @Override
    public Constructor loadFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] iArr = ExtractorRegistry.defaultOrder;
        // Yields a constructor taking one int, or null when isAvailable returns false or null,
        // since Boolean.TRUE.equals rejects both; if either class cannot be found,
        // ClassNotFoundException reaches the caller.
        return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(MediaExtractor.class).getConstructor(Integer.TYPE) : null;
    }

    @Override
    public MediaExtractor[] createExtractors(Uri uri, Map map) {
        // The uri and map do not affect the result; every call gets the same default list.
        return createDefaultExtractors();
    }

    @Override
    public void ignoreError(Exception exc) {
    }

    public MediaExtractor[] createDefaultExtractors() {
        // Builds a new array on each call, so a caller may change its copy without affecting later
        // calls.
        return new MediaExtractor[]{new ContainerExtractor()};
    }

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        // Only kind 12 uses the alternative parser; every other kind, including 0, uses parse.
        switch (this.kind) {
            case 12:
                return JsonParsers.parseAlternative(jsonReader);
            default:
                return JsonParsers.parse(jsonReader);
        }
    }

    @Override
    public void invoke(Object obj) {
        // Kind 0 sends the primary event and every other kind sends the secondary one.
        switch (this.kind) {
            case 0:
                BaseBindingFragment baseBindingFragment = (BaseBindingFragment) obj;
                baseBindingFragment.onPrimaryEvent();
                return;
            default:
                BaseBindingFragment baseBindingFragment2 = (BaseBindingFragment) obj;
                baseBindingFragment2.onSecondaryEvent();
                return;
        }
    }

    @Override
    public androidx.media3.common.d_2 j(Bundle bundle) {
        // Kinds 1, 2 and 4 rebuild specific types; every other kind rebuilds a w_2.
        switch (this.kind) {
            case 1:
                androidx.media3.common.h_2 hVar = androidx.media3.common.h_2.J;
                androidx.media3.common.h_2.a_2 fVar = new androidx.media3.common.h_2.a_2();
                if (bundle != null) {
                    ClassLoader classLoader = Utils.class.getClassLoader();
                    int i = BuildVersion.sdkLevel;
                    // Setting the class loader lets the later getParcelable calls find the classes
                    // in this app.
                    bundle.setClassLoader(classLoader);
                }
                // Each missing key falls back to the matching value of the default instance J, so
                // a bundle holding only some keys still yields a complete object.
                String string = bundle.getString(androidx.media3.common.h_2.K);
                androidx.media3.common.h_2 hVar2 = androidx.media3.common.h_2.J;
                fVar.a = string == null ? hVar2.a : string;
                String string2 = bundle.getString(androidx.media3.common.h_2.L);
                fVar.b = string2 == null ? hVar2.b : string2;
                String string3 = bundle.getString(androidx.media3.common.h_2.M);
                fVar.c = string3 == null ? hVar2.c : string3;
                fVar.d = bundle.getInt(androidx.media3.common.h_2.N, hVar2.d);
                fVar.e = bundle.getInt(androidx.media3.common.h_2.O, hVar2.e);
                fVar.f = bundle.getInt(androidx.media3.common.h_2.P, hVar2.f);
                fVar.g = bundle.getInt(androidx.media3.common.h_2.Q, hVar2.g);
                String string4 = bundle.getString(androidx.media3.common.h_2.R);
                fVar.h = string4 == null ? hVar2.i : string4;
                Metadata metadata = (Metadata) bundle.getParcelable(androidx.media3.common.h_2.S);
                fVar.i = metadata == null ? hVar2.j : metadata;
                String string5 = bundle.getString(androidx.media3.common.h_2.T);
                fVar.j = string5 == null ? hVar2.k : string5;
                String string6 = bundle.getString(androidx.media3.common.h_2.U);
                fVar.k = string6 == null ? hVar2.l : string6;
                fVar.l = bundle.getInt(androidx.media3.common.h_2.V, hVar2.m);
                ArrayList arrayList = new ArrayList();
                int i2 = 0;
                // Entries are stored under indexed keys until the first missing one.
                while (true) {
                    // The index is written in base 36, so entries 0, 10 and 36 sit under suffixes
                    // "_0", "_a" and "_10".
                    byte[] byteArray = bundle.getByteArray(androidx.media3.common.h_2.W + "_" + Integer.toString(i2, 36));
                    if (byteArray == null) {
                        break;
                    }
                    arrayList.add(byteArray);
                    i2++;
                }
                fVar.m = arrayList;
                // This field has no default, so a missing key leaves it null.
                fVar.n = (DrmInitData) bundle.getParcelable(androidx.media3.common.h_2.X);
                fVar.o = bundle.getLong(androidx.media3.common.h_2.Y, hVar2.p);
                fVar.p = bundle.getInt(androidx.media3.common.h_2.Z, hVar2.q);
                fVar.q = bundle.getInt(androidx.media3.common.h_2.a0, hVar2.r);
                fVar.r = bundle.getFloat(androidx.media3.common.h_2.b0, hVar2.s);
                fVar.s = bundle.getInt(androidx.media3.common.h_2.c0, hVar2.t);
                fVar.t = bundle.getFloat(androidx.media3.common.h_2.d0, hVar2.u);
                fVar.u = bundle.getByteArray(androidx.media3.common.h_2.e0);
                fVar.v = bundle.getInt(androidx.media3.common.h_2.f0, hVar2.w);
                Bundle bundle2 = bundle.getBundle(androidx.media3.common.h_2.x0);
                // The nested bundle is parsed only when present; otherwise w keeps the builder's
                // own value.
                if (bundle2 != null) {
                    fVar.w = (androidx.media3.common.e_2) androidx.media3.common.e_2.o.j(bundle2);
                }
                fVar.x = bundle.getInt(androidx.media3.common.h_2.y0, hVar2.y_3);
                fVar.y = bundle.getInt(androidx.media3.common.h_2.z0, hVar2.z);
                fVar.z = bundle.getInt(androidx.media3.common.h_2.A0, hVar2.A);
                fVar.A = bundle.getInt(androidx.media3.common.h_2.B0, hVar2.B);
                fVar.B = bundle.getInt(androidx.media3.common.h_2.C0, hVar2.C);
                fVar.C = bundle.getInt(androidx.media3.common.h_2.D0, hVar2.D);
                fVar.E = bundle.getInt(androidx.media3.common.h_2.F0, hVar2.F);
                fVar.F = bundle.getInt(androidx.media3.common.h_2.G0, hVar2.G);
                fVar.G = bundle.getInt(androidx.media3.common.h_2.E0, hVar2.H);
                // The builder is turned into the result only after every field has been filled.
                return new androidx.media3.common.h_2(fVar);
            case 2:
                Bundle bundle3 = bundle.getBundle(k_2.f_2.l);
                // Both optional nested bundles become null when absent rather than being rebuilt.
                k_2.d_2 dVar = bundle3 == null ? null : (k_2.d_2) k_2.d_2.q.j(bundle3);
                Bundle bundle4 = bundle.getBundle(k_2.f_2.m);
                k_2.a_2 aVar = bundle4 != null ? (k_2.a_2) k_2.a_2.c.j(bundle4) : null;
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(k_2.f_2.n);
                // Missing lists become empty ImmutableLists, so the constructed object never
                // receives null for them.
                ImmutableList x = parcelableArrayList == null ? ImmutableList.x() : Utils.fromBundleList(new IndexedCreator(5), parcelableArrayList);
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(k_2.f_2.p);
                ImmutableList x2 = parcelableArrayList2 == null ? ImmutableList.x() : Utils.fromBundleList(k_2.i_2.o, parcelableArrayList2);
                // When the key is absent the value read is -9223372036854775807L.
                long j = bundle.getLong(k_2.f_2.q, -9223372036854775807L);
                // requireNonNull throws NullPointerException if the Uri is missing, while the
                // string arguments may be null; the eighth argument is always null.
                return new k_2.f_2(Objects.requireNonNull((Uri) bundle.getParcelable(k_2.f_2.j)), bundle.getString(k_2.f_2.k), dVar, aVar, x, bundle.getString(k_2.f_2.o), x2, null, j);
            case 4:
                String str = r_2.e;
                // The int under p_2.a must equal 3, so a bundle lacking that key reads -1 and
                // fails the check.
                Checks.checkArgument(bundle.getInt(p_2.a, -1) == 3);
                // Both flags default to false, so a bundle without r_2.e gets the no-argument
                // form.
                return bundle.getBoolean(r_2.e, false) ? new r_2(bundle.getBoolean(r_2.f, false)) : new r_2();
            default:
                ArrayList parcelableArrayList4 = bundle.getParcelableArrayList(w_2.c);
                // An absent list becomes an empty ImmutableList.
                return new w_2(parcelableArrayList4 == null ? ImmutableList.x() : Utils.fromBundleList(w_2.a_2.j, parcelableArrayList4));
        }
    }

    @Override
    public void m(boolean z) {
        // Kind 9 only ever turns the feature flag on; false leaves it unchanged.
        switch (this.kind) {
            case 9:
                if (z) {
                    ApiConfig.featureEnabled = true;
                    return;
                } else {
                    ApiConfig apiConfig = ApiConfig.INSTANCE;
                    return;
                }
            default:
                if (z) {
                    Tracker tracker = Tracker.INSTANCE;
                    // With true and reporting not disabled for Tracker, BootTask(2) is queued on
                    // the shared executor.
                    if (!CrashReporter.isDisabled(Tracker.class)) {
                        try {
                            try {
                                ApiConfig.getExecutor().execute(new BootTask(2));
                            } catch (Exception e) {
                                ConnectionMonitor connectionMonitor = ConnectionMonitor.INSTANCE;
                                ApiConfig apiConfig2 = ApiConfig.INSTANCE;
                            }
                        } catch (Throwable th) {
                            CrashReporter.handle(Tracker.class, th);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public Object then(Task task) {
        Object obj2 = com.google.firebase.messaging.l_2.c;
        // Returns -1 whatever the task holds; reading l_2.c does not change the result.
        return -1;
    }

    public ExtractorDispatcher(BaseBindingFragment.Callback callback, Exception error, int kind) {
        // Only kind is kept; the callback and error are not stored.
        this.kind = kind;
    }

    @Override
    public Task then(Object obj) {
        // The cast throws ClassCastException for any other type; otherwise the result is a
        // completed task holding null.
        ConfigFetchHandler.a_2 aVar = (ConfigFetchHandler.a_2) obj;
        return Tasks.forResult(null);
    }
}
