/*
 * Gathers static helpers that drive a Compose Composer, add up encoded-size numbers, build strings
 * and create ML Kit option objects, plus one class that answers several callback interfaces. The
 * companion functions share no state: each one takes everything it needs as arguments and either
 * returns a new value or changes only the builder or composer it was given. The instance side
 * implements Volley's error listener, the Play services failure listener, FailureCallback and a
 * ListenerSet event. Each of these overrides either logs or forwards to an EventListener.
 * Instances hold no fields, so one object can be registered for all of these callbacks at once.
 */
package app.helpers

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.datastore.preferences.protobuf.CodedOutputStream
import b1.AnimationSpecs
import b1.TouchTrace
import b4.ConstraintLayoutScope
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.android.gms.internal.mlkit_vision_common.zzai
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznt
import com.google.android.gms.internal.mlkit_vision_object_detection_custom.zzcb
import com.google.android.gms.internal.mlkit_vision_object_detection_custom.zzcf
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.recaptcha.internal.zzhh
import gs.Hashing
import h1.ItemScope
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Intrinsics
import kz.lanvotia.mobile.di.NetworkModule
import l6.ListenerSet
import network.ApiCall
import network.NetworkModule2
import app.dispatch3.EventListener
import th0.FailureCallback
import timber.log.Timber
import ts.ClassRef
import x3.IntSize
import x3.Packing

class AppUtils : Response.ErrorListener, OnFailureListener, FailureCallback, ListenerSet.Event<Any?> {

    /**
     * Neither constructor keeps its arguments, so every instance behaves the same and each
     * override depends only on the argument it receives.
     */
    constructor(eventTime: EventListener.EventTime, value: Float)

    constructor()

    companion object {
        @JvmStatic
        fun applyCenteredPadding(
            scope: ItemScope,
            modifier: Modifier
        ): Modifier {
            val thresholds: Map<*, *> = TouchTrace.defaults
            // Both halves are packed into one value, which IntSize then wraps. That IntSize is
            // passed to the spring spec together with 400f and 1, and the spring spec goes to the
            // scope's animatePlacement. The modifier returned is the one the scope produces, not
            // the one passed in.
            val packed = Packing.pack(1, 1)
            return scope.animatePlacement(
                modifier,
                AnimationSpecs.spring(400.0f, IntSize(packed), 1)
            )
        }

        @JvmStatic
        fun computeSizeWithTag(
            tag: Int,
            size: Int,
            extra: Int
        ): Int {
            // This and the other tag-based size helpers (computeVarintSize, computeSizeFour,
            // computeSizeFourProto) differ only in which class maps the first argument. Every
            // other argument is added unchanged, and Int overflow wraps silently.
            return zzhh.zzy(tag) + size + extra
        }

        @JvmStatic
        fun computeVarintSize(
            tag: Int,
            size: Int,
            extra: Int,
            extra2: Int
        ): Int {
            // This uses the CodedOutputStream shaded under androidx.datastore.
            // computeSizeFourProto below calls the one in com.google.protobuf instead.
            return CodedOutputStream.R(tag) + size + extra + extra2
        }

        @JvmStatic
        fun computeLongSize(
            v: Long,
            a: Int,
            b: Int
        ): Int {
            // The offset is added before the multiply. For example, if the hash is 5, a is 2 and b
            // is 3, the result is (5 + 2) * 3 = 21. Overflow wraps.
            return (Hashing.hash(v) + a) * b
        }

        @JvmStatic
        fun unboxInt(
            n: Number,
            modifier: Modifier?,
            name: String,
            composer: Composer,
            slot: Int
        ): Int {
            // The conversion happens before the null check, so a Double such as 3.9 becomes 3 even
            // when the check then throws. If modifier is null, the check fails and its message
            // uses name.
            val value = n.toInt()
            Intrinsics.checkNotNullParameter(modifier, name)
            composer.v(slot)
            return value
        }

        @JvmStatic
        fun rememberLayoutState(composer: Composer): ConstraintLayoutScope {
            // Each call creates a new scope and gives it to composer.o before returning it, so the
            // caller and the composer hold the same instance.
            val scope = ConstraintLayoutScope()
            composer.o(scope)
            return scope
        }

        @JvmStatic
        fun buildConfigOptions(id: Int): zzai {
            // The builder is created per call, so repeated calls share nothing. The single int is
            // set with zza, and zzb produces the result.
            val b = zzae()
            b.zza(id)
            return b.zzb()
        }

        @JvmStatic
        fun buildFaceOptions(value: Int): zzcf {
            // This follows the same builder pattern as buildConfigOptions, but uses the
            // object-detection-custom classes.
            val b = zzcb()
            b.zza(value)
            return b.zzb()
        }

        @JvmStatic
        fun getFromEnd(list: ArrayList<*>, offset: Int): Any? {
            // The offset counts back from the end and must be between 1 and size: offset 1 gives
            // the last element and offset size gives the first. An offset of 0, or one larger than
            // size, throws IndexOutOfBoundsException.
            return list[list.size - offset]
        }

        // capacity only sets the builder's initial size and does not change the text. For example,
        // 16, "id=", 5 gives "id=5". A negative capacity throws NegativeArraySizeException.
        @JvmStatic
        fun formatTagged(
            capacity: Int,
            tag: String,
            extra: Int
        ): String = StringBuilder(capacity).append(tag).append(extra).toString()

        // The parts are joined with no separators added. For example, "w=", 3, ",h=", 4 gives
        // "w=3,h=4".
        @JvmStatic
        fun formatTwoParts(
            prefix: String,
            a: Int,
            suffix: String,
            b: Int
        ): String = StringBuilder(prefix).append(a).append(suffix).append(b).toString()

        // A null uri is appended as the text "null", not skipped.
        @JvmStatic
        fun appendUri(
            base: String,
            uri: Uri?
        ): String = StringBuilder(base).append(uri).toString()

        @JvmStatic
        fun concatPair(a: String, b: String): String = a + b

        // This changes the caller's builder in place. The returned String is a snapshot, and the
        // builder keeps all three appended parts afterward.
        @JvmStatic
        fun appendThree(
            a: StringBuilder,
            b: String,
            c: String,
            d: String
        ): String {
            a.append(b)
            a.append(c)
            a.append(d)
            return a.toString()
        }

        @JvmStatic
        fun appendTypeName(
            obj: ClassRef,
            cls: Class<*>,
            builder: StringBuilder
        ): String {
            // Whatever obj.of returns for cls is appended to the caller's builder, which stays
            // changed after the call.
            builder.append(obj.of(cls))
            return builder.toString()
        }

        @JvmStatic
        fun newBuilderFrom(base: String): StringBuilder =
            StringBuilder().append(base)

        @JvmStatic
        fun newBuilderThree(
            a: String,
            b: String,
            c: String
        ): StringBuilder = StringBuilder(a).append(b).append(c)

        @JvmStatic
        fun emitGroup(
            key: Int,
            composer: Composer,
            index: Int,
            content: Function2<Composer, Int, Unit>
        ) {
            // The key goes to the composer before content is passed with index to composer.k.
            // emitGroupImpl repeats this order for ComposerImpl, using N0 in place of o.
            composer.o(key)
            composer.k(index, content)
        }

        @JvmStatic
        fun emitGroupImpl(
            key: Int,
            composer: ComposerImpl,
            index: Int,
            content: Function2<Composer, Int, Unit>
        ) {
            composer.N0(key)
            composer.k(index, content)
        }

        @JvmStatic
        fun invokeAndSet(
            value: Int,
            f: Function2<Composer, Int, Unit>,
            composer: ComposerImpl,
            first: Boolean,
            second: Boolean
        ) {
            // The content lambda runs first with the composer and value. Y then receives first and
            // second, in that order.
            f.invoke(composer, value)
            composer.Y(first)
            composer.Y(second)
        }

        @JvmStatic
        fun requireNonNullParams(
            module: NetworkModule,
            networkModule: NetworkModule2?,
            networkModuleName: String,
            apiCall: ApiCall?,
            apiCallName: String
        ) {
            // The two nullable arguments are checked in order, so when both are null the failure
            // names networkModuleName. If both checks pass, the function returns with no effect.
            module.javaClass
            Intrinsics.checkNotNullParameter(networkModule, networkModuleName)
            Intrinsics.checkNotNullParameter(apiCall, apiCallName)
        }

        @JvmStatic
        fun hasBundleKey(
            bundle: Bundle?,
            name: String,
            clazz: Class<*>,
            key: String
        ): Boolean {
            // A null bundle fails this named check before the !! below is reached. The class
            // loader of clazz is set on the bundle before the key lookup.
            Intrinsics.checkNotNullParameter(bundle, name)
            bundle!!.setClassLoader(clazz.classLoader)
            return bundle.containsKey(key)
        }

        @JvmStatic
        fun isSkipping(composer: Composer): Boolean {
            // The result comes only from ComposerKt.f(). The composer calls before it run for
            // their effects alone, in the fixed order K, K, p, K, K.
            composer.K()
            composer.K()
            composer.p()
            composer.K()
            composer.K()
            return ComposerKt.f()
        }

        @JvmStatic
        fun isSkippingImpl(
            composer: ComposerImpl,
            first: Boolean,
            second: Boolean
        ): Boolean {
            // As in isSkipping, the returned Boolean comes from ComposerKt.f() and not from either
            // flag.
            composer.Y(first)
            composer.Y(second)
            return ComposerKt.f()
        }

        @JvmStatic
        fun computeSizeFour(
            l1: Int,
            s1: Int,
            l2: Int,
            s2: Int
        ): Int {
            return zznt.zzD(l1) + s1 + l2 + s2
        }

        @JvmStatic
        fun computeSizeFourProto(
            l1: Int,
            s1: Int,
            l2: Int,
            s2: Int
        ): Int {
            // This is the same sum as computeVarintSize with one more argument, using
            // com.google.protobuf's CodedOutputStream.
            return com.google.protobuf.CodedOutputStream.R(l1) + s1 + l2 + s2
        }
    }

    /**
     * A listener that is not an EventListener throws ClassCastException, and a null one throws
     * NullPointerException, before notifyUpdate runs.
     */
    override fun invoke(listener: Any?) {
        (listener as EventListener).notifyUpdate()
    }

    override fun onErrorResponse(error: VolleyError?) {
        // The Volley error goes to SentryLogcatAdapter as the throwable, next to a fixed tag and
        // message.
        SentryLogcatAdapter.e("Error", "Sending logs was failure with exception", error)
    }

    override fun onFailure(e: Exception) {
        // A null exception message is logged as an empty string instead of being skipped.
        val message = e.message
        Timber.d(message ?: "")
    }

    override fun onFailure(error: Throwable?) {
        // Only the fixed text is logged. The error argument is not passed to Timber.
        Timber.d("Zendesk login error")
    }
}
