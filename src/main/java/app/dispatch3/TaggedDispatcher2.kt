/*
 * Serves many unrelated callback interfaces from one class, where the constructor's kind picks the
 * branch inside each method that has several behaviours: apply, decode, j, invoke and m switch on
 * it, and the other overrides ignore it. Inputs arrive as cursors, JSON readers, bundles, options
 * or flags and leave as lists, parsed reports, rebuilt objects or changes to global handlers. The
 * only state is kind, so a call's result depends only on kind and its argument plus whatever
 * global objects the branch touches. The same kind number means different things in different
 * methods: 0 returns false in apply but calls onReady in invoke.
 */
package app.dispatch3

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Base64
import android.util.JsonReader
import androidx.media3.common.a_2
import androidx.media3.common.d_2
import androidx.media3.common.h_2
import androidx.media3.common.k_2
import androidx.media3.common.l_2
import androidx.media3.common.p_2
import androidx.media3.common.t_2
import app.checks.Checks
import app.colorspace.ColorSpaces
import app.colorspace.TransferFunction
import app.components.ComponentHost
import app.constants.Constants
import app.containers.ContainerExtractor
import app.crash.CrashReporter
import app.dialog.ConnectionMonitor
import app.dialog.RequestValidator
import app.eventstore.EventStore
import app.extraction.Query
import app.extraction.StreamExtractor
import app.features.FeatureActivator
import app.handler.CrashCatcher
import app.instrument.InstrumentFileFilter
import app.instrument.InstrumentFiles
import app.instrument.InstrumentUploadCallback
import app.mapping.Mapper
import app.mediautil.Action
import app.mediautil.BundleLists
import app.mediautil.ListenerList
import app.platform.VersionInfo
import app.priority.PriorityMapping
import app.report.ThreadReport
import app.reportjson.ReportJsonParser
import app.routing.Destination
import app.sdk.ApiConfig
import app.sdk.BatchTask
import app.sdk.FeatureFlags
import app.sdk.RequestBatch
import app.selection.SelectionSettings
import app.text.Strings
import app.transport.PayloadTransformer
import app.util.AppUtils
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.google.common.collect.ImmutableList
import com.google.protobuf.CodedOutputStream
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.i0_2
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.ScopeCallback
import io.sentry.IScope
import io.sentry.m2_2
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

// One callback object for many interfaces; [kind] selects the behaviour where a method has several.
class TaggedDispatcher2(val kind: Int) : ListenerList.Event,
    Mapper,
    TransferFunction,
    ComponentHost.Listener,
    d_2.a_2,
    Action,
    androidx.media3.exoplayer.drm.c_2.b_2,
    Query,
    FeatureManager.a_2,
    EventStore.Function,
    VersionInfo.Provider,
    ReportJsonParser.ObjectParser,
    PayloadTransformer,
    io.sentry.transport.e_2,
    m2_2.a_2,
    ScopeCallback {


    /**
     * Ends the session by casting it and calling its b(); a session of any other type throws
     * ClassCastException.
     */
    override fun releaseSession(session: Any) {
        (session as androidx.media3.exoplayer.drm.b_2.a_2).b()
    }

    /**
     * Branches on kind. 0 ignores the input and returns false. 18 turns a cursor into a list of
     * Destination objects. 19 advances a cursor and reports whether a row exists. Any other kind
     * serializes a message into a byte array.
     */
    override fun apply(input: Any): Any {
        when (kind) {
            0 -> {
                // The cast still runs, so an input that is not a TotalCaptureResult throws even
                // though the value is never read.
                val result = input as TotalCaptureResult
                return false
            }

            18 -> {
                val cursor = input as Cursor
                EventStore.defaultEncoding
                val arrayList = ArrayList<Any?>()
                // The cursor must sit before its first row because moveToNext runs before each
                // read; an empty cursor yields an empty list. The cursor is not closed here, so
                // the caller keeps ownership of it.
                while (cursor.moveToNext()) {
                    val builder = Destination.builder()
                    builder.setName(cursor.getString(1))
                    // Column 1 holds the name and column 2 an int that PriorityMapping.fromValue
                    // turns into a priority.
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)))
                    val extras = cursor.getString(3)
                    // A null column 3 leaves the payload null rather than empty. Otherwise the
                    // text is Base64-decoded with flags 0.
                    builder.payload = if (extras == null) null else Base64.decode(extras, 0)

                    arrayList.add(builder.build())
                }
                return arrayList
            }

            19 -> {
                // Advances the cursor by one row. Each call consumes a row, so repeated calls walk
                // the whole result.
                return (input as Cursor).moveToNext()
            }

            else -> {
                // Allocates exactly the size reported by k(null) and writes into that fixed
                // buffer. The result counts as complete only when q0() afterwards reports 0, so a
                // size/write mismatch throws IllegalStateException instead of returning a partly
                // filled array.
                val message = input as com.google.firebase.perf.v1.g_2
                try {
                    val size = message.k(null)
                    val bytes = ByteArray(size)
                    CodedOutputStream.c
                    val output = CodedOutputStream.a_2(bytes, size)
                    message.l(output)
                    if (output.q0() == 0) {
                        return bytes
                    }
                    throw IllegalStateException("Did not write as much data as expected.")
                } catch (e: IOException) {
                    // An IOException from writing is rethrown unchecked, with a message built by
                    // p("byte array") and the original as cause.
                    throw RuntimeException(message.p("byte array"), e)
                }
            }
        }
    }

    override fun b(): Long {
        io.sentry.android.core.a_2.l

        // uptimeMillis counts milliseconds since boot and does not include deep sleep, so values
        // from this method can be subtracted for intervals but not compared with wall-clock time.
        return SystemClock.uptimeMillis()

    }


    /**
     * The URI and response headers are ignored, so every stream gets the same single-extractor
     * list.
     */
    override fun createExtractors(uri: Uri, responseHeaders: Map<*, *>): Array<StreamExtractor> {
        return createDefaultExtractors()

    }

    override fun d(options: SentryOptions) {
        // The cast throws ClassCastException when plain SentryOptions are passed.
        val options1 = options as SentryAndroidOptions
        i0_2.b

    }


    fun createDefaultExtractors(): Array<StreamExtractor> {
        // A new array and a new extractor are made on each call, so callers never share extractor
        // state.
        return arrayOf(ContainerExtractor())
    }

    /**
     * Kind 21 delegates to ReportJsonParser.parseObject. Any other kind reads one object into a
     * ThreadReport and requires name, importance and frames.
     */
    override fun decode(reader: JsonReader): Any {
        when (kind) {
            21 -> {
                return ReportJsonParser.parseObject(reader)
            }

            else -> {
                ReportJsonParser.settings
                reader.beginObject()
                var name: String? = null
                // importance is an Int with no null state, so bit 1 of present records whether the
                // key was seen. A real value of 0 is then told apart from an absent one.
                var present = 0
                var importance = 0
                var frames: List<*>? = null
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "frames" -> {
                            // Each list element is parsed by a new IndexedDispatcher(16). An
                            // explicit null list fails at once instead of being reported as
                            // missing later.
                            frames = ReportJsonParser.parseList(reader, IndexedDispatcher(16))
                            if (frames == null) {
                                throw NullPointerException("Null frames")
                            }
                        }

                        "name" -> {
                            name = reader.nextString()
                            if (name == null) {
                                throw NullPointerException("Null name")
                            }
                        }

                        "importance" -> {
                            importance = reader.nextInt()
                            present = present or 1
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // All three fields must have been seen. Example: {"name":"main","frames":[]}
                // leaves present at 0, so the code below builds " importance" and throws "Missing
                // required properties:" joined with it.
                if (present == 1 && name != null && frames != null) {
                    return ThreadReport(name, importance, frames)
                }
                // The missing-field list keeps the order name, importance, frames, with each entry
                // starting with a space.
                val builder = StringBuilder()
                if (name == null) {
                    builder.append(" name")
                }
                if ((present and 1) == 0) {
                    builder.append(" importance")
                }
                if (frames == null) {
                    builder.append(" frames")
                }
                throw IllegalStateException(Strings.concat("Missing required properties:", builder))
            }
        }
    }

    /**
     * Rebuilds an object from a bundle, choosing by kind: 3, 5, 6 and 8 map to a_2, k_2.c_2, l_2
     * and t_2. Any other kind yields a SelectionSettings.GroupOverride. Missing keys fall back to
     * the defaults given in each branch.
     */
    override fun j(bundle: Bundle): d_2 {
        val allowed = true
        when (this.kind) {
            3 -> {
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(a_2.i)
                // A missing list gives an empty entry array. Each element bundle is decoded with
                // a_2.a_3.q.j and cast.
                val entries: Array<a_2.a_3> = if (parcelableArrayList == null) {
                    arrayOf()
                } else {
                    Array(parcelableArrayList.size) { i -> a_2.a_3.q.j(parcelableArrayList[i]) as a_2.a_3 }
                }
                val duration = bundle.getLong(a_2.j, 0L)
                // When the key is absent the content position falls back to -9223372036854775807,
                // which is Long.MIN_VALUE + 1. The duration and count fall back to 0.
                val contentPosition = bundle.getLong(a_2.k, -9223372036854775807L)
                val adCount = bundle.getInt(a_2.l, 0)
                return a_2(null, entries, duration, contentPosition, adCount)

            }

            5 -> {
                val builder = k_2.b_2.a_2()
                val defaults = k_2.b_2.f
                val defaultStart = defaults.a
                val start = bundle.getLong(k_2.b_2.g, defaultStart)
                // start must be non-negative. A bundle holding -1 under that key fails the check
                // instead of reaching the builder.
                Checks.checkArgument(start >= 0L)
                builder.a = start
                val defaultEnd = defaults.b
                val end = bundle.getLong(k_2.b_2.h, defaultEnd)
                // end passes when it is Long.MIN_VALUE or non-negative. Example: -5 fails, while
                // Long.MIN_VALUE and 0 pass.
                Checks.checkArgument(if (end != Long.MIN_VALUE && end < 0L) false else allowed)
                builder.b = end
                builder.c = bundle.getBoolean(k_2.b_2.i, defaults.c)
                builder.d = bundle.getBoolean(k_2.b_2.j, defaults.d)
                builder.e = bundle.getBoolean(k_2.b_2.k, defaults.e)
                return k_2.c_2(builder)
            }

            6 -> {
                val builder = l_2.a_2()
                // Text fields are copied unconditionally, so a missing key leaves that builder
                // field null.
                builder.a = bundle.getCharSequence(l_2.J)
                builder.b = bundle.getCharSequence(l_2.K)
                builder.c = bundle.getCharSequence(l_2.L)
                builder.d = bundle.getCharSequence(l_2.M)
                builder.e = bundle.getCharSequence(l_2.N)
                builder.f = bundle.getCharSequence(l_2.O)
                builder.g = bundle.getCharSequence(l_2.P)
                val byteArray = bundle.getByteArray(l_2.S)
                val integer: Int? = if (bundle.containsKey(l_2.C0)) bundle.getInt(l_2.C0) else null
                // The array is cloned so the builder does not share the bundle's array. The int at
                // C0 stays null when its key is absent, rather than reading as 0.
                builder.j = byteArray?.clone()
                builder.k = integer
                builder.l = bundle.getParcelable<Uri>(l_2.T)
                builder.x = bundle.getCharSequence(l_2.e0)
                builder.y = bundle.getCharSequence(l_2.f0)
                builder.z = bundle.getCharSequence(l_2.x0)
                builder.C = bundle.getCharSequence(l_2.A0)
                builder.D = bundle.getCharSequence(l_2.B0)
                builder.E = bundle.getCharSequence(l_2.D0)
                builder.G = bundle.getBundle(l_2.G0)
                // Nested bundles are decoded by p_2.b.j only when the key exists and holds a
                // non-null bundle; otherwise the builder's field is left untouched.
                if (bundle.containsKey(l_2.Q)) {
                    val nested = bundle.getBundle(l_2.Q)
                    if (nested != null) {
                        builder.h = p_2.b.j(nested) as p_2
                    }
                }
                if (bundle.containsKey(l_2.R)) {
                    val nested = bundle.getBundle(l_2.R)
                    if (nested != null) {
                        builder.i = p_2.b.j(nested) as p_2
                    }
                }
                // Each int and boolean below is set only when its key is present. Absent keys keep
                // the builder's own defaults, not the 0 or false that a plain get would return.
                if (bundle.containsKey(l_2.U)) {
                    builder.m = bundle.getInt(l_2.U)
                }
                if (bundle.containsKey(l_2.V)) {
                    builder.n = bundle.getInt(l_2.V)
                }
                if (bundle.containsKey(l_2.W)) {
                    builder.o = bundle.getInt(l_2.W)
                }
                if (bundle.containsKey(l_2.F0)) {
                    builder.p = bundle.getBoolean(l_2.F0)
                }
                if (bundle.containsKey(l_2.X)) {
                    builder.q = bundle.getBoolean(l_2.X)
                }
                if (bundle.containsKey(l_2.Y)) {
                    builder.r = bundle.getInt(l_2.Y)
                }
                if (bundle.containsKey(l_2.Z)) {
                    builder.s = bundle.getInt(l_2.Z)
                }
                if (bundle.containsKey(l_2.a0)) {
                    builder.t = bundle.getInt(l_2.a0)
                }
                if (bundle.containsKey(l_2.b0)) {
                    builder.u = bundle.getInt(l_2.b0)
                }
                if (bundle.containsKey(l_2.c0)) {
                    builder.v = bundle.getInt(l_2.c0)
                }
                if (bundle.containsKey(l_2.d0)) {
                    builder.w = bundle.getInt(l_2.d0)
                }
                if (bundle.containsKey(l_2.y0)) {
                    builder.A = bundle.getInt(l_2.y0)
                }
                if (bundle.containsKey(l_2.z0)) {
                    builder.B = bundle.getInt(l_2.z0)
                }
                if (bundle.containsKey(l_2.E0)) {
                    builder.F = bundle.getInt(l_2.E0)
                }
                return l_2(builder)
            }

            8 -> {
                val parcelableArrayList =
                    bundle.getParcelableArrayList<Bundle>(t_2.f)

                val formats: List<h_2> =
                    if (parcelableArrayList == null)
                        // A missing list gives an empty ImmutableList. Otherwise every bundle is
                        // converted through h_2.H0 by BundleLists.fromBundles.
                        ImmutableList.x<h_2>()
                    else BundleLists.fromBundles(
                        h_2.H0,
                        parcelableArrayList
                    )

                // A missing string key becomes "" rather than null.
                return t_2(
                    bundle.getString(t_2.g, ""),
                    formats.toTypedArray()
                )
            }

            else -> {
                // groupIndex and type default to -1, so a bundle lacking either fails the check
                // below.
                val groupIndex = bundle.getInt(SelectionSettings.GroupOverride.groupIndexKey, -1)
                val indices = bundle.getIntArray(SelectionSettings.GroupOverride.indicesKey)
                val type = bundle.getInt(SelectionSettings.GroupOverride.typeKey, -1)
                Checks.checkArgument(if (groupIndex < 0 || type < 0) false else allowed)
                // The indices array is required: when its key is absent, !! throws
                // NullPointerException after the range check has passed.
                return SelectionSettings.GroupOverride(groupIndex, type, indices!!)
            }

        }
    }

    /**
     * Features are tested in a fixed order, so a device reporting both television and watch
     * features is classed as "tv". "embedded" is checked only on API 26 and above. A device
     * matching none returns "".
     */
    override fun deviceType(context: Context): String {
        val version =
            Build.VERSION.SDK_INT

        return if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION))
            "tv"
        else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) "watch"
        else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto"
        else if (version >= 26
            && context.packageManager.hasSystemFeature("android.hardware.type.embedded"))
            "embedded"
        else
            ""


    }

    /**
     * Kind 0 calls onReady and every other kind calls onUpdate on the same fragment. A
     * non-BaseBindingFragment argument throws ClassCastException.
     */
    override fun invoke(arg: Any) {
        when (this.kind) {
            0 -> {
                (arg as BaseBindingFragment).onReady()
            }

            else -> {
                (arg as BaseBindingFragment).onUpdate()

            }
        }
    }

    /**
     * Acts only when enabled is true; false does nothing for either kind. Kind 16 starts
     * FeatureActivator, and any other kind installs the crash handler and runs the feature-gated
     * uploads.
     */
    override fun m(enabled: Boolean) {
        when (this.kind) {
            16 -> {
                if (enabled) {
                    FeatureActivator.instance
                    // Start is skipped while CrashReporter marks FeatureActivator as crashing. Any
                    // Throwable from starting is handed to CrashReporter.handle instead of
                    // reaching the caller.
                    if (!CrashReporter.isCrashing(FeatureActivator::class.java)) {
                        try {
                            // started is set before start() runs, so it stays true even when
                            // start() throws.
                            FeatureActivator.started.set(true)
                            FeatureActivator.start()
                        } catch (e: Throwable) {
                            CrashReporter.handle(FeatureActivator::class.java, e)
                        }
                    }

                }

                return
            }

            else -> {
                if (enabled) {
                    // The lock makes the check of CrashCatcher.instance and its installation one
                    // step, so concurrent calls cannot install two catchers.
                    synchronized(CrashCatcher.lock) {
                        ApiConfig.instance
                        if (FeatureFlags.isEnabled()) {
                            CrashCatcher.PendingReports.send()
                        }

                        if (CrashCatcher.instance != null) {
                            SentryLogcatAdapter.w("xf.b", "Already enabled!")
                        } else {
                            // The previous default handler is passed into the new catcher before
                            // the catcher replaces it. A second call only logs "Already enabled!"
                            // and does not wrap the catcher in itself.
                            val catcher = CrashCatcher(Thread.getDefaultUncaughtExceptionHandler())
                            CrashCatcher.instance = catcher

                            Thread.setDefaultUncaughtExceptionHandler(catcher)
                        }
                    }

                    FeatureManager.a
                    if (FeatureManager.b(FeatureManager.Feature.CrashShield)) {
                        AppUtils.debugMode = true
                        if (FeatureFlags.isEnabled() && !ConnectionMonitor.isRestricted()) {
                            val directory = InstrumentFiles.directory()
                            val files: Array<File> = if (directory == null) {
                                arrayOf()
                            } else {
                                // A missing directory or a null listFiles result both become an
                                // empty array, so the loop simply runs zero times.
                                directory.listFiles(InstrumentFileFilter()) ?: arrayOf()
                            }

                            val requests = ArrayList<GraphRequest>()
                            val length = files.size
                            var index = 0

                            while (index < length) {
                                val file = files[index]
                                ++index
                                val data = InstrumentData.a_2.c(file)
                                // Only files whose data.a() is true are uploaded. A JSONException
                                // while building the body drops that file silently and the loop
                                // continues.
                                if (data.a()) {
                                    val json = JSONObject()

                                    try {
                                        json.put("crash_shield", data.toString())
                                        GraphRequest.j
                                        // The path is "<application id>/instruments", with the id
                                        // taken from ApiConfig.getApplicationId().
                                        val path = String.format("%s/instruments",
                                            *arrayOf<Any?>(ApiConfig.getApplicationId()))
                                        // Each request carries the data's toString() under
                                        // "crash_shield". An InstrumentUploadCallback tied to that
                                        // data receives the response.
                                        requests.add(GraphRequest.c_2.h(null, path, json, InstrumentUploadCallback(data)))
                                    } catch (e: JSONException) {
                                    }
                                }
                            }

                            // A batch is validated and run on ApiConfig's executor only when at
                            // least one request was built, so a run with no eligible files sends
                            // nothing.
                            if (!requests.isEmpty()) {
                                val batch = RequestBatch(requests)
                                GraphRequest.j
                                RequestValidator.validate(batch)
                                BatchTask(batch).executeOnExecutor(ApiConfig.getExecutor())
                            }
                        }

                        // CrashReporter.enabled is set whenever CrashShield is on, whether or not
                        // any upload was attempted.
                        CrashReporter.enabled = true
                    }

                    FeatureManager.a
                    if (FeatureManager.b(FeatureManager.Feature.ThreadCheck)) {
                        Constants.ZERO

                    }

                }


                return
            }
        }
    }


    override fun run(scope: IScope) {
        SessionCaptureStrategy.y
        // Passes io.sentry.protocol.p_2.b to the scope's c(); nothing is read back from the scope.
        scope.c(io.sentry.protocol.p_2.b)
    }

    /**
     * Works on the magnitude and copies the input's sign back at the end, so negative inputs
     * mirror positive ones. Example: -0.001 is below the threshold and becomes -(0.001 /
     * 0.07739938080495357), about -0.01292.
     */
    override fun toLinear(value: Double): Double {
        ColorSpaces.primaries
        val original = value
        var magnitude = value

        if (value < 0.0) {
            magnitude = -value
        }

        var divisor = 0.07739938080495357
        // At or above this threshold the magnitude is raised to the power 0.4166666666666667, then
        // offset and divided by the second divisor. Below it only the first divisor applies.
        if (magnitude >= 0.0031308049535603718) {
            magnitude = Math.pow(magnitude,
                0.4166666666666667) - 0.05213270142180095
            divisor = 0.9478672985781991
        }

        return Math.copySign(magnitude / divisor, original)
    }

    /**
     * Nothing is held, so release has no work to do.
     */
    override fun release() {}

    /**
     * host is discarded; only kind is kept.
     */
    constructor(host: BaseBindingFragment.Host, kind: Int) : this(kind)
}
