/*
 * Lets one class serve many unrelated single-method callback interfaces, choosing what to do on
 * each call from the integer kind fixed at construction. Roles include collecting stored error
 * report files and uploading them, collapsing cursor rows into a value or byte array, parsing JSON
 * into report objects, converting sRGB components to linear light and rebuilding media objects
 * from Bundles. The only state is kind, which is never changed, and several methods ignore it. A
 * caller must build the instance with the kind its role expects, because unmatched kinds fall into
 * else branches that cast the input to one fixed type.
 */
package app.dispatch3

import android.content.Context
import android.database.Cursor
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import androidx.camera.core.impl.a1_2
import callbacks.CallbackRegistry
import camera.CapturePipeline
import colorspace.DoubleFunction
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.primitives.Ints
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.facebook.internal.FeatureManager
import components.ComponentRegistrarProcessor
import crashreport.JsonParsing
import errorreport.ErrorReportData
import errorreport.ReportFileFilter
import errorreport.UploadCallback
import extractor.Extractor
import extractor.ExtractorsFactory
import formats.FormatExtractor
import functions.Mapper
import instrument.InstrumentUtility
import io.sentry.ScopeCallback
import io.sentry.IScope
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.UUID
import mediautil.Consumer
import mediautil.ListenerSet
import org.json.JSONArray
import org.json.JSONObject
import persistence.SQLiteEventStore
import reports.BinaryImage
import reports.Encodings
import reports.ReportFile
import sdk.SdkState
import sdkutil.Utility
import text.Concat
import text.ConcatInt
import versions.LibraryVersionComponent

/**
 * kind is read by the branching methods to pick a behavior. Any value not listed in a method's
 * when takes that method's else branch.
 */
class MultiRoleAdapter(@JvmField val kind: Int) : ListenerSet.Event<Any?>, CapturePipeline.ResultListener.Checker,
    DoubleFunction, CallbackRegistry.Callback, androidx.media3.common.d_2.a_2<androidx.media3.common.d_2>, Consumer,
    ExtractorsFactory, Mapper, FeatureManager.a_2, SQLiteEventStore.Function<Any?, Any?>, TextInputLayout.e_2,
    LibraryVersionComponent.VersionExtractor<Context>, ComponentRegistrarProcessor, JsonParsing.ObjectParser<Any?>,
    Continuation<Any?, Any?>, io.sentry.util.g_2.a_2<Any?>, io.sentry.util.d_2.a_2<Any?>, ScopeCallback {

    /**
     * eventTime and value are accepted but not stored. Only kind reaches the primary constructor.
     */
    constructor(eventTime: AnalyticsListener.EventTime, value: Int, kind: Int) : this(kind)

    /**
     * Returns the registrar's own component list without filtering or wrapping it.
     */
    override fun getComponentList(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.getComponents()
    }

    /**
     * Kind 8 treats the value as a drm b_2.a_2 and calls a(). Every other kind casts it to a
     * sentry hints j_2 and calls d(true). A value of the other type fails with ClassCastException.
     */
    override fun a(value: Any?) {
        when (kind) {
            8 -> (value as androidx.media3.exoplayer.drm.b_2.a_2).a()
            else -> (value as io.sentry.hints.j_2).d(true)
        }
    }

    /**
     * Ignores the task and its result and always yields the boxed constant 403.
     */
    override fun then(task: Task<Any?>): Any? {
        return 403
    }

    /**
     * Passes the scope itself, with 21, into an i_2 and hands that object back to scope.v.
     */
    override fun run(scope: IScope) {
        scope.v(androidx.camera.camera2.internal.i_2(scope, 21))
    }

    /**
     * Kind 14 registers three feature-gated handlers. Every other kind, when enabled, gathers
     * stored error reports and uploads them.
     */
    override fun m(enabled: Boolean) {
        when (kind) {
            14 -> {
                // Nothing is registered if the feature is off or the SDK has not been initialized
                // yet.
                if (enabled && SdkState.isInitialized()) {
                    FeatureManager.a(
                        MultiRoleHandler(17),
                        FeatureManager.Feature.CrashReport
                    );
                    // Kind 15 is not 14, so calling m on this instance runs the report-upload
                    // branch below.
                    FeatureManager.a(
                        MultiRoleAdapter(15),
                        FeatureManager.Feature.ErrorReport
                    );
                    FeatureManager.a(
                        MultiRoleCallback(12),
                        FeatureManager.Feature.AnrReport
                    )
                }
            }
            else -> if (enabled) {
                // A restricted or uninitialized SDK stops here, before any file is read.
                if (!SdkState.isInitialized() || Utility.isRestricted()) {
                    return
                }
                val reportDir = InstrumentUtility.getReportDir()
                // With no report directory the array is empty, and sendReports still runs with an
                // empty JSON array.
                val reportFiles: Array<File> = if (reportDir == null) {
                    arrayOf()
                } else {
                    reportDir.listFiles(ReportFileFilter(0))
                }
                val errorReports = ArrayList<ErrorReportData>()
                for (file in reportFiles) {
                    val error = ErrorReportData()
                    val name = file.name
                    error.filename = name
                    // The report is read back by its file name alone, so the lookup depends on
                    // InstrumentUtility resolving names inside the same directory.
                    val report: JSONObject? = InstrumentUtility.readReportFile(name)
                    if (report != null) {
                        // A report without a timestamp gets 0 rather than being rejected.
                        error.timestamp =
                            report.optLong("timestamp", 0L)
                        error.errorMessage = report.optString("error_message", null)
                    }
                    // Only entries with an error message are kept. A file whose JSON could not be
                    // read keeps a null message and is dropped.
                    if (error.errorMessage != null && error.timestamp != null) {
                        errorReports.add(error)
                    }
                }
                // Sorting happens before the cap below, so the a1_2(6) ordering decides which
                // reports survive it.
                errorReports.sortWith(a1_2(6))
                val reportArray = JSONArray()
                // At most 1000 entries go into the array. For example, with 1500 valid reports,
                // indices 0 to 999 are added, but UploadCallback still receives all 1500.
                for (i in 0 until errorReports.size) {
                    if (i >= 1000) {
                        break
                    }
                    reportArray.put(errorReports.get(i))
                }
                InstrumentUtility.sendReports("error_reports", reportArray, UploadCallback(errorReports))
            }
        }
    }

    /**
     * Kind 0 reports a DRM session acquisition through both callbacks, in this order. Other kinds
     * report only a state change.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                val analyticsListener = listener as AnalyticsListener
                analyticsListener.onDrmSessionAcquired()
                analyticsListener.onDrmSessionAcquiredWithState()
            }
            else -> (listener as AnalyticsListener).onStateChanged()
        }
    }

    /**
     * Kind 16 always throws, wrapping the given Throwable as the cause. Kind 17 reads a single
     * long. Every other kind concatenates blob rows.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            16 -> {
                val e = input as Throwable
                throw SynchronizationException("Timed out while trying to open db.", e)
            }
            17 -> {
                val cursor = input as Cursor
                // An empty result yields null instead of failing. Only the first row's column 0 is
                // read.
                if (!cursor.moveToNext()) {
                    return null
                }
                return cursor.getLong(0)
            }
            else -> {
                val cursor = input as Cursor
                val byteOutput = ArrayList<ByteArray>()
                var totalLength = 0
                // The first pass collects the chunks and sums their sizes so the output is
                // allocated exactly once. For chunks of 3 and 5 bytes, totalLength is 8.
                while (cursor.moveToNext()) {
                    val chunk = cursor.getBlob(0)
                    byteOutput.add(chunk)
                    totalLength += chunk.size
                }
                val accumulator = ByteArray(totalLength)
                var index = 0
                // Each chunk is copied at the running offset. In the 3-and-5 example, the second
                // chunk starts at index 3 and fills indices 3 to 7.
                for (i in 0 until byteOutput.size) {
                    val array = byteOutput [i]
                    java.lang.System.arraycopy(array, 0, accumulator, index, array.size)
                    index += array.size
                }
                return accumulator
            }
        }
    }

    /**
     * The URI and response headers are ignored. Each call returns a new array holding one new
     * FormatExtractor.
     */
    override fun createExtractors(uri: Uri?, responseHeaders: Map<String, List<String>>?): Array<Extractor> {
        return createDefaultExtractors()
    }

    fun createDefaultExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(FormatExtractor())
    }

    /**
     * Delegates to CapturePipeline.isConverged with its flag fixed to false.
     */
    override fun isAutoFlashNeeded(result: TotalCaptureResult?): Boolean {
        return CapturePipeline.isConverged(result, false)
    }

    @Throws(IOException::class)
    override fun readFromJson(reader: JsonReader): Any {
        // Kind 22 builds a ReportFile. Every other kind builds a BinaryImage.
        when (kind) {
            22 -> {
                var contents: ByteArray? = null
                var filename: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    // Keys may arrive in any order. Unknown keys are skipped, so extra fields do
                    // not break parsing.
                    when (reader.nextName()) {
                        "filename" -> {
                            filename = reader.nextString()
                            if (filename == null) {
                                throw NullPointerException("Null filename")
                            }
                        }
                        "contents" -> {
                            // Contents are stored as Base64 without line wrapping. Malformed input
                            // makes Base64.decode throw IllegalArgumentException.
                            contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                            if (contents == null) {
                                throw NullPointerException("Null contents")
                            }
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                if (filename != null && contents != null) {
                    return ReportFile(filename, contents)
                }
                // The message lists every missing field, not just the first. An object with only a
                // filename appends " contents" alone.
                val builder = StringBuilder()
                if (filename == null) {
                    builder.append(" filename")
                }
                if (contents == null) {
                    builder.append(" contents")
                }
                throw java.lang.IllegalStateException(
                    Concat.join(
                        "Missing required properties:",
                        builder
                    )
                )
            }
            else -> {
                // Bit 1 marks baseAddress and bit 2 marks size. Both are primitive longs, whose
                // default 0 cannot show whether the key was present.
                var definedProperties = 0
                var contents: String? = null
                var uuid: String? = null
                var baseAddress: Long = 0
                var size: Long = 0
                reader.beginObject();
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "baseAddress" -> {
                            baseAddress = reader.nextLong()
                            definedProperties =
                                definedProperties or 1
                        }
                        "size" -> {
                            size = reader.nextLong()
                            definedProperties =
                                definedProperties or 2
                        }
                        "name" -> {
                            contents = reader.nextString()
                            if (contents == null) {
                                throw java.lang.NullPointerException("Null name")
                            }
                        }
                        "uuid" -> {
                            // uuid is optional. When present it is Base64-decoded and turned into
                            // a String with Encodings.DEFAULT_CHARSET.
                            uuid =  String(
                                Base64.decode(
                                    reader.nextString(), Base64.NO_WRAP
                                ), Encodings.DEFAULT_CHARSET)
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // All of baseAddress, size and name are required. For example, if only size and
                // name were read, definedProperties is 2, bit 1 is clear, and " baseAddress" is
                // reported.
                if (definedProperties != 3 || (contents == null)) {
                    val builder = StringBuilder()
                    if ((1 and definedProperties) == 0) {
                        builder.append(" baseAddress")
                    }
                    if ((2 and definedProperties) == 0) {
                        builder.append(" size")
                    }
                    if (contents == null) {
                        builder.append(" name")
                    }
                    throw java.lang.IllegalStateException(
                        Concat.join(
                            "Missing required properties:",
                            builder
                        )
                    )
                }
                // uuid is passed as null when the key was absent.
                return BinaryImage(
                    baseAddress,
                    size,
                    contents,
                    uuid
                )
            }
        }
    }

    /**
     * An unknown installer yields the empty string. A known one is passed through
     * FirebaseCommonRegistrar.a before being returned.
     */
    override fun getInstallerSource(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installerPackageName != null) (FirebaseCommonRegistrar.a(installerPackageName)) else ""
    }

    override fun srgbToLinear(colorComponent: Double): Double {
        // The curve is applied to the magnitude so negative components mirror positive ones. For
        // -0.5, the power branch gives about 0.214, and copySign returns about -0.214.
        val absColorComponent = if (colorComponent < 0.0) -colorComponent else colorComponent
        // sRGB to linear transfer curve, sign restored afterwards
        val value: Double = if (absColorComponent >= 0.04045) {
            Math.pow(0.9478672985781991 * absColorComponent + 0.05213270142180095, 2.4)
        } else {
            absColorComponent * 0.07739938080495357
        };
        return Math.copySign(value, colorComponent)
    }

    override fun k(): Any? {
        // Each call returns a new d_2 instance.
        return io.sentry.metrics.d_2()
    }

    /**
     * Kind 3, 5 and 6 each rebuild a different media3 object from its Bundle keys. Every other
     * kind rebuilds a u_2 from a track group and its indices.
     */
    override fun j(bundle: Bundle): androidx.media3.common.d_2 {
        when (kind) {
            3 -> {
                val timeUs = bundle.getLong(androidx.media3.common.a_2.a_3.i)
                val count = bundle.getInt(androidx.media3.common.a_2.a_3.j)
                val originalCount = bundle.getInt(androidx.media3.common.a_2.a_3.p)
                val uris = bundle.getParcelableArrayList<Uri>(androidx.media3.common.a_2.a_3.k)
                val states = bundle.getIntArray(androidx.media3.common.a_2.a_3.l)
                val durationsUs = bundle.getLongArray(androidx.media3.common.a_2.a_3.m)
                val contentResumeOffsetUs = bundle.getLong(androidx.media3.common.a_2.a_3.n)
                val isServerSideInserted = bundle.getBoolean(androidx.media3.common.a_2.a_3.o)
                // Missing arrays are replaced by empty ones, so a Bundle without them still
                // builds. Missing scalars default to 0 or false.
                return androidx.media3.common.a_2.a_3(
                    timeUs,
                    count,
                    originalCount,
                    states ?: IntArray(0),
                    uris?.toTypedArray() ?: arrayOf<Uri>(),
                    durationsUs ?: LongArray(0),
                    contentResumeOffsetUs,
                    isServerSideInserted
                )
            }
            5 -> {
                // The request id is required. An absent key throws from !!, and a malformed value
                // throws IllegalArgumentException from UUID.fromString.
                val requestId = bundle.getString(androidx.media3.common.k_2.d_2.i)!!
                val uuid = UUID.fromString(requestId)
                val uri = bundle.getParcelable<Uri>(androidx.media3.common.k_2.d_2.j)
                val empty: BaseBundle = Bundle.EMPTY
                // An absent headers Bundle is replaced by Bundle.EMPTY. The identity check below
                // then picks an empty map without iterating.
                val headers: BaseBundle = bundle.getBundle(androidx.media3.common.k_2.d_2.k) ?: empty
                val map: ImmutableMap<String, String>
                if (headers === empty) {
                    map = ImmutableMap.of()
                } else {
                    val headerMap = HashMap<String, String>()
                    if (headers !== empty) {
                        // Keys whose value is not a non-null String are skipped, so only string
                        // headers reach the map.
                        for (key in headers.keySet()) {
                            val string = headers.getString(key)
                            if (string != null) {
                                headerMap[key] = string
                            }
                        }
                    }
                    map = ImmutableMap.copyOf(headerMap)
                }
                // Each of the three flags defaults to false when its key is absent.
                val multiSession = bundle.getBoolean(androidx.media3.common.k_2.d_2.l, false)
                val playClearContent = bundle.getBoolean(androidx.media3.common.k_2.d_2.m, false)
                val forceDefaultLicenseUri = bundle.getBoolean(androidx.media3.common.k_2.d_2.n, false)
                val list = ArrayList<Int>()
                val integerArrayList = bundle.getIntegerArrayList(androidx.media3.common.k_2.d_2.o)
                // An absent track-type list becomes an empty immutable list.
                val sessionTrackTypes = ImmutableList.copyOf(integerArrayList ?: list)
                val keySetId = bundle.getByteArray(androidx.media3.common.k_2.d_2.p)
                val builder = androidx.media3.common.k_2.d_2.a_2(0)
                builder.a = uuid
                builder.c = ImmutableMap.of()
                builder.g = ImmutableList.of()
                builder.b = uri
                builder.c = ImmutableMap.copyOf(map)
                builder.d = multiSession
                builder.f = forceDefaultLicenseUri
                builder.e = playClearContent
                builder.g = ImmutableList.copyOf(sessionTrackTypes)
                // The key set id is copied so the built object does not share the Bundle's array.
                // An absent id stays null.
                builder.h = if (keySetId != null) Arrays.copyOf(keySetId, keySetId.size) else null
                return androidx.media3.common.k_2.d_2(builder)
            }
            6 -> {
                // A missing type key yields -1, which falls to the unknown-type exception, just as
                // any value outside 0 to 3 does.
                val type = bundle.getInt(androidx.media3.common.p_2.a, -1)
                return when (type) {
                    0 -> androidx.media3.common.j_2.g.j(bundle) as androidx.media3.common.p_2
                    1 -> androidx.media3.common.m_2.e.j(bundle) as androidx.media3.common.p_2
                    2 -> androidx.media3.common.q_2.g.j(bundle) as androidx.media3.common.p_2
                    3 -> androidx.media3.common.r_2.g.j(bundle) as androidx.media3.common.p_2
                    else -> throw IllegalArgumentException(ConcatInt.join("Unknown RatingType: ", type))
                }
            }
            else -> {
                // Both the track group Bundle and the index array are required. A missing key
                // throws from !!.
                val trackGroupBundle = bundle.getBundle(androidx.media3.common.u_2.c)!!
                val trackGroup = androidx.media3.common.t_2.h.j(trackGroupBundle) as androidx.media3.common.t_2
                val trackIndices = bundle.getIntArray(androidx.media3.common.u_2.d)!!
                // Ints.asList wraps the int array as a list view for the constructor.
                return androidx.media3.common.u_2(trackGroup, Ints.asList(*trackIndices))
            }
        }
    }
}
