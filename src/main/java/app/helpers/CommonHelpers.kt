/*
 * Provides static helpers for Compose state, unit conversion between dp, sp and px, CameraX and
 * Media3 support, string building and request setup, plus one class that acts as several success
 * and provider callbacks. The conversion helpers pass an UNSPECIFIED size straight through and
 * check the unit type before converting sp values. The composer helpers create a fresh object and
 * hand it to the composer before returning it. The instance methods answer Volley responses, the
 * login SuccessCallback, CameraX surface requests, Media3 DRM acquisition and ListenerSet events,
 * and they hold no state between calls.
 */
package app.helpers

import ai.RemoteService
import android.graphics.SurfaceTexture
import android.media.UnsupportedSchemeException
import android.os.Parcel
import android.util.Log
import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Measurer
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import b4.LayoutTarget
import b4.ViewBindings
import c8.ChunkParser
import c8.ParsedChunks
import cg0.HttpClient
import cg0.NetworkInterceptor
import com.android.volley.Response
import com.google.android.gms.internal.mlkit_common.zzbj
import com.google.android.gms.internal.mlkit_vision_camera.zzb
import com.google.android.gms.internal.mlkit_vision_camera.zzf
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznt
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzbx
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzcb
import com.google.common.collect.ImmutableList
import com.google.firebase.perf.util.Timer
import f1.RememberedHolder
import j0.CameraExecutors
import j2.HorizontalAlignment
import kh0.Content
import kotlin.jvm.internal.Intrinsics
import kz.lanvotia.api.AuthInterceptor
import l0.SurfaceReleaser
import l6.ListenerSet
import l6.Logger2
import ln.TraceMetric
import mh0.Request
import n2.Size
import n2.Sizes
import nn.MetricReporter
import org.json.JSONObject
import rm.DetectorOptions
import app.dispatch3.EventListener
import th0.LoginResult
import th0.SuccessCallback
import timber.log.Timber
import vs.MathUtils
import x1.ComposerHolder
import x3.Density
import x3.DpSize
import x3.DpSizes
import x3.TextUnit
import x3.TextUnitType
import app.dispatch4.MultiCallbackAdapter
import java.util.UUID

class CommonHelpers : Response.Listener<Any?>, SuccessCallback<Any?>, Preview.SurfaceProvider,
    ListenerSet.Event<Any?>, ExoMediaDrm.Provider {

    /**
     * Neither constructor stores its arguments, so instances carry no fields and the overrides
     * depend only on their own arguments.
     */
    constructor(value: Int, time: Long, eventTime: EventListener.EventTime)

    constructor()

    companion object {
        @JvmStatic
        fun createStateHolder(
            composer: Composer?,
            name: String,
            target: Composer
        ): ComposerHolder<*> {
            // The composer argument is only null-checked under name. The holder wraps target,
            // which may be a different object.
            Intrinsics.checkNotNullParameter(composer, name)
            return ComposerHolder<Any?>(target)
        }

        @JvmStatic
        fun createComposerStateHolder(
            composer: ComposerImpl?,
            name: String,
            target: ComposerImpl
        ): ComposerHolder<*> {
            Intrinsics.checkNotNullParameter(composer, name)
            return ComposerHolder<Any?>(target)
        }

        @JvmStatic
        fun applyConstraintLayout(
            target: LayoutTarget,
            anchor: androidx.constraintlayout.compose.a_2.c_2,
            margin: Float,
            index: Int,
            scope: ConstrainScope
        ) {
            // The link is made before the scope receives the constant produced by the factory call
            // on the next line, so that call sees the target already bound to the anchor.
            ViewBindings.link(target, anchor, margin, index)
            scope.f(androidx.constraintlayout.compose.c_2.a_2.a())
        }

        @JvmStatic
        fun reportTimerMetric(
            timer: Timer,
            traceMetric: TraceMetric,
            trace: TraceMetric
        ) {
            // The timer's reading goes into traceMetric. The reporter then receives trace, which
            // may or may not be the same object.
            traceMetric.record(timer.a())
            MetricReporter.report(trace)
        }

        @JvmStatic
        fun logConcatenated(
            a: String,
            b: String,
            tag: String
        ) {
            // tag is the last parameter but is the first argument to the log call. The message is
            // a followed directly by b, with no separator.
            Logger2.log(tag, StringBuilder(a).append(b).toString())
        }

        @JvmStatic
        fun readChunks(parser: ChunkParser, buffer: ByteArray?, size: Int): ParsedChunks {
            val builder = ImmutableList.Builder<Any?>()
            // Parsing starts at offset 0 and covers size bytes with the default options. Each
            // chunk reaches the list builder through MultiCallbackAdapter, and the built list is
            // wrapped in ParsedChunks only after the parse returns.
            parser.parse(buffer, 0, size, ChunkParser.Options.DEFAULT, MultiCallbackAdapter(builder, 12))
            return ParsedChunks(builder.i())
        }

        @JvmStatic
        fun dpToIntPx(dp: Float, density: Density): Int {
            val px = density.toPx(dp)
            // Infinite results of either sign map to Int.MAX_VALUE before rounding is tried.
            // Finite values go to MathUtils.roundToInt.
            return if (px.isInfinite()) Int.MAX_VALUE else MathUtils.roundToInt(px)
        }

        // 4294967296L is the raw unit type of sp values
        @JvmStatic
        fun spToPx(sp: Long, density: Density): Float {
            // A value whose unit type differs fails this check with IllegalStateException. For sp
            // values the result is fontScale times the number; for example, 12sp at fontScale 1.5
            // gives 18.
            check(TextUnitType.isSame(TextUnit.type(sp), 4294967296L)) { "Only Sp can convert to Px" }
            val value = TextUnit.value(sp)
            return density.fontScale() * value
        }

        @JvmStatic
        fun convertToDpSize(size: Long, density: Density): Long {
            // The UNSPECIFIED size maps to DpSize.UNSPECIFIED instead of being converted.
            // Otherwise width and height are converted separately and packed together again.
            return if (size != Size.UNSPECIFIED) {
                DpSizes.dpSize(
                    density.toDp(Size.width(size)),
                    density.toDp(Size.height(size))
                )
            } else {
                DpSize.UNSPECIFIED
            }
        }

        @JvmStatic
        fun spToPxScaled(size: Long, density: Density): Float {
            check(TextUnitType.isSame(TextUnit.type(size), 4294967296L)) { "Only Sp can convert to Px" }
            val value = TextUnit.value(size)
            val scaled = density.fontScale() * value
            // The font scale is applied first and the density second. For example, 12sp at
            // fontScale 1.5 and density 2 gives 12 * 1.5 * 2 = 36.
            return density.density * scaled
        }

        @JvmStatic
        fun toPxSize(size: Long, density: Density): Long {
            // This is the reverse of convertToDpSize: the DpSize UNSPECIFIED value passes through
            // as Size.UNSPECIFIED, and each dimension is converted to px on its own.
            return if (size != DpSize.UNSPECIFIED) {
                Sizes.size(
                    density.toPx(DpSize.width(size)),
                    density.toPx(DpSize.height(size))
                )
            } else {
                Size.UNSPECIFIED
            }
        }

        @JvmStatic
        fun computeSerializedSize(tag: Int, size: Int, extra: Int): Int {
            // This matches AppUtils.computeSizeWithTag in shape, but uses the face-bundled mapping
            // for the tag.
            return zznt.zzD(tag) + size + extra
        }

        @JvmStatic
        fun scaledOffset(a: Int, b: Int, c: Int, d: Int): Int {
            // The multiply happens before the integer division. For example, 7 * 3 / 2 + 1 = 21 /
            // 2 + 1 = 11. A c of 0 throws ArithmeticException, and a product that overflows Int
            // wraps first.
            return a * b / c + d
        }

        @JvmStatic
        fun readBinderInterface(parcel: Parcel): RemoteService {
            // The binder must be read before the parcel is recycled. After this call the caller
            // must not touch the parcel again.
            val binder = RemoteService.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return binder
        }

        @JvmStatic
        fun createHorizontalAlignElement(
            modifier: Modifier.Companion?,
            modifierName: String,
            alignment: HorizontalAlignment.VerticalAlignment?,
            alignmentName: String,
            target: HorizontalAlignment.VerticalAlignment
        ): HorizontalAlignElement {
            // Both arguments are checked in order, so the first null one names the failure. The
            // element is built from target, not from alignment.
            Intrinsics.checkNotNullParameter(modifier, modifierName)
            Intrinsics.checkNotNullParameter(alignment, alignmentName)
            return HorizontalAlignElement(target)
        }

        @JvmStatic
        fun rememberMeasurer(composer: ComposerImpl): Measurer {
            // Like rememberHolder, this creates a new instance per call and passes it to N0 before
            // returning it.
            val measurer = Measurer()
            composer.N0(measurer)
            return measurer
        }

        @JvmStatic
        fun buildOptions(value: Int): zzf {
            val b = zzb()
            b.zza(value)
            return b.zzb()
        }

        @JvmStatic
        fun buildDetectorOptions(value: Int): zzcb {
            val b = zzbx()
            b.zza(value)
            return b.zzb()
        }

        @JvmStatic
        fun rememberHolder(composer: ComposerImpl): RememberedHolder {
            val holder = RememberedHolder()
            composer.N0(holder)
            return holder
        }

        @JvmStatic
        fun readSlot(
            composer: Composer,
            slot: Int
        ): Any? {
            // The returned value is whatever composer.w() yields after the K and v calls. The slot
            // argument only goes to v.
            composer.K()
            composer.v(slot)
            return composer.w()
        }

        @JvmStatic
        fun readTwoSlots(
            composer: ComposerImpl,
            first: Int,
            second: Int
        ): Any? {
            // Both ints go to v in the order given, and the result comes from k0() afterward.
            composer.v(first)
            composer.v(second)
            return composer.k0()
        }

        @JvmStatic
        fun newStringBuilderChecked(
            capacity: Int,
            str: String,
            name: String
        ): String {
            val result = StringBuilder(capacity).append(str).toString()
            // name labels the failure if the check does not pass. capacity only sizes the builder.
            Intrinsics.checkNotNullExpressionValue(result, name)
            return result
        }

        @JvmStatic
        fun concatFour(
            a: String,
            b: String,
            c: String,
            d: String
        ) = a + b + c + d

        @JvmStatic
        fun concatWithObject(
            a: String,
            b: Content?
        ) = StringBuilder(a).append(b).toString()

        @JvmStatic
        fun appendBoolChar(
            a: StringBuilder,
            b: Boolean,
            c: Char
        ): String {
            // The builder passed in is changed in place. For example, "ok=", true, ';' gives
            // "ok=true;".
            a.append(b)
            a.append(c)
            return a.toString()
        }

        @JvmStatic
        fun newBuilderIntSuffix(
            initial: String,
            count: Int,
            suffix: String
        ): StringBuilder {
            // For example, "items: ", 3, " left" gives a builder holding "items: 3 left", which
            // the caller can keep appending to.
            return StringBuilder(initial)
                .append(count).append(suffix)
        }

        @JvmStatic
        fun newBuilderIntIntSuffix(
            a: String,
            b: Int,
            c: String,
            d: Int,
            e: String
        ): StringBuilder {
            // For example, "w", 3, "h", 4, "px" gives "w3h4px". No separators are added.
            return StringBuilder(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e)
        }

        @JvmStatic
        fun buildRequestBuilder(
            httpClient: HttpClient.HttpClientBuilder,
            interceptor: NetworkInterceptor,
            interceptor2: AuthInterceptor,
            url: String
        ): Request.Builder {
            // The interceptors are added to the caller's client builder in this order, and that
            // builder is changed in place. The returned request builder has only its url set, and
            // the client still has to be built separately by the caller.
            httpClient.addInterceptor(interceptor)
            httpClient.addInterceptor(interceptor2)
            val b = Request.Builder()
            b.url(url)
            return b
        }

        @JvmStatic
        fun configureDetectorBuilder(
            value: Int,
            builder: DetectorOptions.Builder
        ): DetectorOptions {
            val b = zzbj()
            b.zza(value)
            // The option object is built from the int first and then set on the caller's builder,
            // which is built and returned. Any options the caller set earlier on the builder stay
            // in place.
            builder.setOptions(b.zzb())
            return builder.build()
        }
    }

    override fun onSurfaceRequested(request: SurfaceRequest) {
        // The texture's buffer size is taken from the width and height read off the request. The
        // texture is detached from its GL context before being wrapped in a Surface. The request
        // receives that surface, the executor from CameraExecutors.direct() and a SurfaceReleaser
        // holding both the texture and the surface.
        val texture = SurfaceTexture(0)
        texture.setDefaultBufferSize(
            request.b.width,
            request.b.height
        )
        texture.detachFromGLContext()
        val surface = Surface(texture)
        request.a(surface, CameraExecutors.direct(), SurfaceReleaser(texture, surface))
    }

    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        var error: UnsupportedDrmException
        // Both failure branches end at the same log line and return DummyExoMediaDrm, so callers
        // always get a non-null ExoMediaDrm even when the scheme for uuid cannot be opened.
        try {
            return FrameworkMediaDrm(uuid)
        } catch (e: UnsupportedSchemeException) {
            try {
                throw UnsupportedDrmException(e)
            } catch (drmError: UnsupportedDrmException) {
                error = drmError
            }
        } catch (e: Exception) {
            try {
                throw UnsupportedDrmException(e)
            } catch (drmError: UnsupportedDrmException) {
                error = drmError
            }
        }
        Logger2.error("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".")
        return DummyExoMediaDrm()
    }

    /**
     * A listener that is not an EventListener throws ClassCastException, and a null one throws
     * NullPointerException, before notifyEvent runs.
     */
    override fun invoke(listener: Any?) {
        (listener as EventListener).notifyEvent()
    }

    override fun onResponse(response: Any?) {
        // The cast runs before the log, so a response that is not a JSONObject throws
        // ClassCastException and nothing is logged. The JSON content itself is never read.
        val json = response as JSONObject
        Log.d("Success", "Sending logs success")
    }

    override fun onSuccess(result: Any?) {
        // The cast runs first, so a result that is not a LoginResult throws before Timber.b is
        // called.
        val loginResult = result as LoginResult
        Timber.b("Zendesk login success")
    }
}
