/*
 * Provides static helpers for OkHttp client setup, Compose composer bookkeeping, string formatting
 * and ML Kit option building, plus one class that acts as an activity-result listener, value
 * transform, HTTP logger and ListenerSet event. The formatting helpers copy only the first count
 * arguments and check the formatted result under a caller-supplied name. The composer helpers
 * either register a newly created object or call a fixed sequence of composer methods. The
 * instance holds no fields: each override casts its argument and either reads from it or forwards
 * to it.
 */
package app.helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.constraintlayout.compose.Measurer
import androidx.fragment.app.Fragment
import c8.ParsedChunk
import cg0.HttpClient
import com.google.android.gms.internal.mlkit_vision_barcode.zzfc
import com.google.android.gms.internal.mlkit_vision_barcode.zzfg
import com.google.android.gms.internal.mlkit_vision_face.zzcq
import com.google.android.gms.internal.mlkit_vision_face.zzcu
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzmk
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzmo
import com.google.android.gms.internal.mlkit_vision_object_detection_custom.zzcb
import g.ActivityResultListener
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import l6.ListenerSet
import mj0.Defaults
import okhttp3.logging.HttpLoggingInterceptor
import rm.DetectorOptions
import rv.CoroutineContextHolder
import network.NetworkModule2
import app.dispatch3.EventListener
import x1.ComposerHolder
import zk.ValueTransform
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class ComposeHelpers : ActivityResultListener<Any?>, ValueTransform<Any?, Any?>, HttpLoggingInterceptor.Logger,
    ListenerSet.Event<Any?> {

    constructor(value: Int, eventTime: EventListener.EventTime, flag: Boolean)

    constructor()

    companion object {

        @JvmStatic
        fun configureTimeout(
            httpClient: HttpClient.HttpClientBuilder,
            t: Long,
            timeUnit: TimeUnit,
            networkModule: NetworkModule2
        ) {
            // The timeout is set before the interceptor is added. Each call creates and adds a new
            // logging interceptor, so calling this twice on one builder adds two. networkModule is
            // only dereferenced.
            httpClient.timeout(t, timeUnit)
            networkModule.javaClass
            httpClient.addInterceptor(NetworkModule2.createLoggingInterceptor())
        }

        @JvmStatic
        fun checkNullOnly(
            value: Any?
        ) {
            // This returns only for null. Any non-null value, of any type, throws
            // ClassCastException.
            if (value != null) throw ClassCastException()
        }

        @JvmStatic
        fun computeHalfSize(
            b: Int,
            l: Int,
            i: Int
        ): Int {
            // The quotient is truncated before doubling, so the result can differ from 2 * b / l.
            // For example, with b = 7 and l = 2, t is 3 and the result is 6 + i, not 7 + i. An l
            // of 0 throws ArithmeticException.
            val t = b / l
            return t + t + i
        }

        @JvmStatic
        fun hashMapSize(
            map: Map<*, *>,
            i1: Int,
            i2: Int
        ): Int {
            // The map's hashCode depends on its entries, so equal maps give equal results.
            // Overflow wraps.
            return (map.hashCode() + i1) * i2
        }

        @JvmStatic
        fun rememberProducer(
            coroutineContext: CoroutineContextHolder,
            composer: Composer
        ): androidx.compose.runtime.c_2 {
            // A new producer is created from the context on each call and given to composer.o, so
            // the caller and the composer share that instance.
            val producer = androidx.compose.runtime.c_2(coroutineContext)
            composer.o(producer)
            return producer
        }

        @JvmStatic
        fun rememberMeasurerState(composer: Composer): Measurer {
            val measurer = Measurer()
            composer.o(measurer)
            return measurer
        }

        @JvmStatic
        fun buildScanOptions(value: Int): zzfg {
            // Like the other option builders, this creates a new builder per call, sets one int
            // with zza and returns what zzb produces.
            val b = zzfc()
            b.zza(value)
            return b.zzb()
        }

        @JvmStatic
        fun buildCameraOptions(value: Int): zzcu {
            val b = zzcq()
            b.zza(value)
            return b.zzb()
        }

        @JvmStatic
        fun buildOptionsV3(value: Int): zzmo {
            val b = zzmk()
            b.zza(value)
            return b.zzb()
        }

        @JvmStatic
        fun readBooleanSlot(
            composer: ComposerImpl,
            flag: Boolean,
            value: Int
        ): Any? {
            // The flag goes to Y before value goes to v, and the result comes from k0() afterward.
            composer.Y(flag)
            composer.v(value)
            return composer.k0()
        }

        @JvmStatic
        fun concatFloat(
            prefix: String,
            value: Float,
            suffix: String
        ): String = StringBuilder(prefix).append(value).append(suffix).toString()

        @JvmStatic
        fun concatFive(
            s1: String,
            num1: Int,
            s2: String,
            num2: Int,
            s3: String
        ): String = StringBuilder(s1).append(num1).append(s2).append(num2).append(s3).toString()

        @JvmStatic
        fun concatFragment(
            prefix: String,
            fragment: Fragment?,
            suffix: String
        ): String = StringBuilder(prefix).append(fragment).append(suffix).toString()

        @JvmStatic
        fun concatThree(
            a: String,
            b: String,
            c: String
        ): String = a + b + c

        @JvmStatic
        fun concatBuilder(
            base: String,
            builder: StringBuilder?
        ): String = StringBuilder(base).append(builder as Any?).toString()

        @JvmStatic
        fun appendLongString(
            builder: StringBuilder,
            number: Long,
            text: String
        ): String {
            // The builder passed in is changed in place. For example, 42L and "ms" appended to
            // "t=" give "t=42ms".
            builder.append(number)
            builder.append(text)
            return builder.toString()
        }

        @JvmStatic
        fun appendListChar(
            builder: StringBuilder,
            list: List<*>?,
            char: Char
        ): String {
            // The list is appended through its toString(). For example, [1, 2] and ';' give "[1,
            // 2];". A null list appears as "null".
            builder.append(list)
            builder.append(char)
            return builder.toString()
        }

        @JvmStatic
        fun formatArgs(
            args: Array<Any?>,
            count: Int,
            template: String,
            name: String
        ): String {
            // Only the first count arguments are passed to the format. A smaller count drops the
            // later ones, and a larger count pads with nulls. For example, "%s-%s" with
            // ["a","b","c"] and count 2 gives "a-b". The default locale applies.
            val result = java.lang.String.format(template, *Arrays.copyOf(args, count))
            Intrinsics.checkNotNullExpressionValue(result, name)
            return result
        }

        @JvmStatic
        fun formatLocaleArgs(
            args: Array<Any?>,
            count: Int,
            locale: Locale,
            template: String,
            name: String
        ): String {
            // The locale changes number and date rendering. For example, "%.1f" with 1.5 gives
            // "1,5" under Locale.GERMANY and "1.5" under Locale.US.
            val result = java.lang.String.format(locale, template, *Arrays.copyOf(args, count))
            Intrinsics.checkNotNullExpressionValue(result, name)
            return result
        }

        @JvmStatic
        fun concatFiveStrings(
            a: String,
            b: String,
            c: String,
            d: String,
            e: String
        ): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

        @JvmStatic
        fun newClassMap(
            type: Class<*>,
            value: com.google.firebase.encoders.proto.a_2.a_3
        ): HashMap<Class<*>, Any?> {
            // The map starts with this single entry, and the caller can add more.
            val m = HashMap<Class<*>, Any?>()
            m[type] = value
            return m
        }

        @JvmStatic
        fun newRefHolder(value: Any?): Ref.ObjectRef<Any?> {
            // value is passed only to kotlin.b_2.b. The returned ObjectRef is new, and its element
            // stays at its default of null.
            kotlin.b_2.b(value)
            return Ref.ObjectRef<Any?>()
        }

        @JvmStatic
        fun buildTrackOptions(
            value: Int,
            builder: DetectorOptions.Builder
        ): DetectorOptions {
            // This is the same flow as CommonHelpers.configureDetectorBuilder, but uses the
            // object-detection-custom option classes.
            val options = zzcb()
            options.zza(value)
            builder.setOptions(options.zzb())
            return builder.build()
        }

        @JvmStatic
        fun invokeComposable(
            value: Int,
            lambda: ComposableLambdaImpl,
            holder: ComposerHolder<*>,
            composer: Composer,
            slot: Int
        ) {
            // The lambda runs with the holder, composer and value before slot goes to composer.v.
            // invokeComposableImpl repeats this for ComposerImpl.
            lambda.u0(holder, composer, value)
            composer.v(slot)
        }

        @JvmStatic
        fun invokeComposableImpl(
            value: Int,
            lambda: ComposableLambdaImpl,
            holder: ComposerHolder<*>,
            composer: ComposerImpl,
            slot: Int
        ) {
            lambda.u0(holder, composer, value)
            composer.v(slot)
        }

        @JvmStatic
        fun skipToGroupEnd(composer: Composer) {
            // This is the same K, p, K, K sequence that ends AppUtils.isSkipping, without its
            // leading K and without returning a result.
            composer.K()
            composer.p()
            composer.K()
            composer.K()
        }
    }

    override fun log(message: String) {
        val level = Defaults.level
    }

    override fun apply(value: Any?): Any? {
        // A value that is not a ParsedChunk throws ClassCastException. Otherwise the chunk's
        // content is returned as is.
        return (value as ParsedChunk).content
    }

    override fun onBooleanResult(value: Any?) {
        // A null or non-Boolean result throws at this cast, and nothing else happens.
        value as Boolean
    }

    /**
     * A listener that is not an EventListener throws ClassCastException, and a null one throws
     * NullPointerException, before notifyChange runs.
     */
    override fun invoke(listener: Any?) {
        (listener as EventListener).notifyChange()
    }
}
