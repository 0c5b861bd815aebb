/*
 * Implements many unrelated single-method callback interfaces in one class. The constructor's id
 * picks the behaviour in m, apply and j, and is passed on as an argument in accept and invoke. The
 * other methods ignore id: the extractor factories return one StreamExtractor, a MIDI extractor
 * constructor is loaded by reflection, ID3 frame ids are matched, codec infos are scored, capture
 * results are checked, and doubles pass through unchanged. The id never changes after
 * construction.
 */
package app.player.renderer;

import android.database.Cursor;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.media3.common.StreamKey;
import androidx.media3.common.o_2;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.facebook.internal.FeatureManager;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import camera.CameraControl;
import checks.Preconditions;
import common.MoreObjects;
import config.ApiConfig;
import app.dispatch3.TaggedDispatcher2;
import extractor.DefaultExtractorsFactory;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import features.FeatureTracker;
import formats.StreamExtractor;
import graphics.DoubleFunction;
import id3.Id3Decoder;
import instrument.CrashReporter;
import model.Report;
import persistence.EventStore;
import send.ReportSender;
import serialization.ReportJsonTransform;
import transport.Encoding;
import transport.Transformer;
import util.BuildVersion;
import androidx.core.util.Consumer;
import util.ListenerSet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.regex.Pattern;

public final class ImageSaverState implements ListenerSet.Event, Consumer, CameraControl.CaptureResultListener.Checker, DoubleFunction, androidx.media3.common.d_2.a_2, MediaCodecUtil.e_2, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, Id3Decoder.FramePredicate, coil.b_2.b_3, FeatureManager.a_2, EventStore.Function, ReportJsonTransform.ObjectParser, Transformer, io.sentry.util.b_2.a_2 {
    public final int id;

    public ImageSaverState(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        ((androidx.media3.exoplayer.drm.b_2.a_2) obj).d(this.id);
    }

    @Override
    public final Constructor getMidiExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] extractorOrder = DefaultExtractorsFactory.EXTRACTOR_ORDER;
        // Throws ClassNotFoundException when that class is absent, and ClassCastException from
        // asSubclass if it is not an Extractor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Ignores the uri and headers; each call returns a new one-element array.
        return createDefaultExtractors();
    }

    @Override
    public final boolean isCommOrMlltTag(int majorVersion, int id0, int id1, int id2, int id3) {
        // Matches two fixed four-id patterns, but when majorVersion is 2 the fourth id is ignored:
        // (3, 77, 76, 76, 84) and (2, 77, 76, 76, 0) are true, while (3, 77, 76, 76, 0) is false.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }

    @Override
    public final boolean e(Object obj) {
        io.sentry.protocol.t_2 value = (io.sentry.protocol.t_2) obj;
        Boolean trueValue = Boolean.TRUE;
        // Calling equals on TRUE avoids a NullPointerException: a null or false field h both give
        // false.
        return trueValue.equals(value.h);
    }

    @Override
    public final boolean isCaptureComplete(TotalCaptureResult totalCaptureResult) {
        return CameraControl.checkResult(totalCaptureResult, true);
    }

    @Override
    public final int h(final Object obj) {
        final androidx.media3.exoplayer.mediacodec.d_2 codecInfo = (androidx.media3.exoplayer.mediacodec.d_2) obj;
        Pattern pattern = MediaCodecUtil.a;
        String name = codecInfo.a;
        // Scores a codec by the name in field a: "c2.android.aac" gives 1, a plain vendor name
        // gives 0, and "OMX.MTK.AUDIO.DECODER.RAW" gives -1 only below SDK 26.
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            return (BuildVersion.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
        }
        return 1;
    }

    @Override
    public final double o(double value) {
        return value;
    }

    @Override
    public final void m(boolean enabled) {
        switch (this.id) {
            case 15:
                // For id 15 only the enabled case changes state; disabling reads INSTANCE and
                // returns.
                if (enabled) {
                    ApiConfig.featureEnabled = true;
                    return;
                } else {
                    ApiConfig instance = ApiConfig.INSTANCE;
                    return;
                }
            default:
                if (enabled) {
                    FeatureTracker instance = FeatureTracker.INSTANCE;
                    // For any other id, enabling sets the flag and initializes unless the crash
                    // reporter marks FeatureTracker as crashing; failures are handed to the
                    // reporter instead of being thrown.
                    if (!CrashReporter.isObjectCrashing(FeatureTracker.class)) {
                        try {
                            FeatureTracker.enabled = true;
                            FeatureTracker.INSTANCE.initialize();
                        } catch (Throwable e) {
                            CrashReporter.handleThrowable(FeatureTracker.class, e);
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            case 18:
                Throwable error = (Throwable) obj;
                Encoding encoding = EventStore.ENCODING;
                // For id 18 this never returns: it always throws, with the incoming Throwable as
                // the cause.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", error);
            case 19:
                Cursor cursor = (Cursor) obj;
                Encoding encoding2 = EventStore.ENCODING;
                // For id 19 the result is true only when the cursor has at least one row.
                return Boolean.valueOf(cursor.getCount() > 0);
            default:
                Report report = (Report) obj;
                ReportSender.TRANSFORMER.getClass();
                // For any other id, the Report is encoded to a JSON string and returned as its
                // UTF-8 bytes.
                return ReportJsonTransform.ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
        }
    }

    public final Extractor[] createDefaultExtractors() {
        // Shared by createExtractors.
        return new Extractor[]{new StreamExtractor()};
    }

    @Override
    public final void invoke(Object obj) {
        ((o_2.c_2) obj).onRepeatModeChanged(this.id);
    }

    @Override
    public final Object readJson(JsonReader jsonReader) throws IOException {
        return ReportJsonTransform.parse(jsonReader);
    }

    @Override
    public final androidx.media3.common.d_2 j(Bundle bundle) {
        switch (this.id) {
            case 4:
                String ratedKey = androidx.media3.common.j_2.e;
                // For id 4 the int stored under p_2.a must be 0; a missing key reads as -1 and is
                // rejected.
                Preconditions.checkArgument(bundle.getInt(androidx.media3.common.p_2.a, -1) == 0);
                // Uses the boolean argument constructor only when the flag under j_2.e is set;
                // otherwise the no-argument constructor is used.
                if (bundle.getBoolean(androidx.media3.common.j_2.e, false)) {
                    return new androidx.media3.common.j_2(bundle.getBoolean(androidx.media3.common.j_2.f, false));
                }
                return new androidx.media3.common.j_2();
            case 5:
                // For id 5 each of the three int keys defaults to 0 when absent.
                return new StreamKey(bundle.getInt(StreamKey.d, 0), bundle.getInt(StreamKey.e, 0), bundle.getInt(StreamKey.f, 0));
            default:
                String groupKey = androidx.media3.common.w_2.a_2.f;
                TaggedDispatcher2 taggedDispatcher2 = androidx.media3.common.t_2.h;
                Bundle groupBundle = bundle.getBundle(androidx.media3.common.w_2.a_2.f);
                // Fails with NullPointerException when the nested bundle is missing, before it is
                // parsed.
                groupBundle.getClass();
                androidx.media3.common.t_2 group = (androidx.media3.common.t_2) taggedDispatcher2.j(groupBundle);
                int[] intArray = bundle.getIntArray(androidx.media3.common.w_2.a_2.g);
                int length = group.a;
                // Missing arrays become zero-filled arrays of the group's length, so with group.a
                // of 3 and no arrays stored, the result holds {0, 0, 0} and {false, false, false}.
                return new androidx.media3.common.w_2.a_2(group, bundle.getBoolean(androidx.media3.common.w_2.a_2.i, false), (int[]) MoreObjects.firstNonNull(intArray, new int[length]), (boolean[]) MoreObjects.firstNonNull(bundle.getBooleanArray(androidx.media3.common.w_2.a_2.h), new boolean[length]));
        }
    }
}
