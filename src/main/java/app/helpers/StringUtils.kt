/*
 * Groups static helpers that keep no stored state. The StringBuilder helpers append values to the
 * caller's builder and return its full text. The size helpers add three ints to the result of a
 * library call, and the hash helpers compute (value + seed) * multiplier. Several factory helpers
 * construct an object, hand it to a registering call and return that same instance. As an
 * InstanceFactory, the class also forwards create to the transport registrar.
 */
package app.helpers

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ParcelableSnapshotMutableState
import app.components.InstanceContainer
import app.components.InstanceFactory
import app.components.RestrictedInstanceContainer
import app.coroutines.CoroutineContextHolder
import app.di4.AppComponent
import app.drawing.CanvasShape
import app.drawing.PackedValue
import app.drawing.TextCanvas
import app.events.EventDispatcher
import app.http.HttpClient
import app.providers.ConversationLogProvider
import app.providers.ProviderFactory
import app.reflect.ClassRef
import app.refs.MutablePropertyRef
import app.settings.ValueStore
import app.state.MutationPolicy
import app.support.Logger2
import app.support.Payload
import app.text.TextStyle
import app.ui.layout.ConstraintLayoutScope
import com.google.android.gms.internal.mlkit_common.zzbj
import com.google.android.gms.internal.mlkit_common.zzbn
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdj
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzapp
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.google.firebase.datatransport.TransportRegistrar
import io.card.payment.i18n.StringKey
import io.sentry.d0_2
import io.sentry.y0_2
import java.io.IOException
import kotlin.jvm.internal.MutablePropertyReference1Impl
import network.ResultCallAdapterFactory

class StringUtils : InstanceFactory {
    /**
     * Any other container type makes the cast throw ClassCastException.
     */
    override fun create(semaphoreCoroutine: InstanceContainer): Any {
        // The transport registrar expects the restricted container handed out by the component runtime
        return TransportRegistrar.b(semaphoreCoroutine as RestrictedInstanceContainer)
    }

    companion object {
        /**
         * The caller's builder keeps the appended text, and the returned string is the whole
         * builder, so anything already in it is included; e.g. a builder holding "a", with key
         * text "K", "x" and "y", returns "aKxy".
         */
        @JvmStatic
        fun appendKeyAndStrings(key: StringKey, builder: StringBuilder, key1: String, key2: String): String {
            builder.append(key.toString())
            builder.append(key1)
            builder.append(key2)
            return builder.toString()
        }

        /**
         * Adds the three ints to CodedOutputStream.R(length) in Int arithmetic, so a large total
         * wraps instead of failing; computeProtoSize and computewithNegative2 have the same shape
         * with other first terms.
         */
        @JvmStatic
        fun computeCodedSize(
            length: Int, len: Int, bytes: Int, offset: Int
        ): Int {
            return CodedOutputStream.R(length) + len + bytes + offset
        }

        @JvmStatic
        fun getCheckedBoolean(aVar: ValueStore.Reader, index: Int, field: String): Boolean {
            return aVar.readBoolean(index)
        }

        /**
         * Float and Int values go in as their decimal text, e.g. 1.5f then 'x' adds "1.5x"; as
         * with the other builder helpers, the return value is the whole builder.
         */
        @JvmStatic
        fun StringBuilder.appendFloatChar(float: Float, char: Char): String {
            append(float)
            append(char)
            return toString()
        }

        @JvmStatic
        fun computeProtoSize(
            length: Int, len: Int, bytes: Int, offset: Int
        ): Int {
            return zzapp.zzM(length) + len + bytes + offset
        }

        @JvmStatic
        fun EventDispatcher.dispatchEvent(rVar: Payload, id: Int) {
            return dispatch(id, 0, rVar)
        }

        @JvmStatic
        fun TextCanvas.invokeCallback(objAllUnder: CanvasShape) {
            return applyShape(objAllUnder, 1)
        }

        @JvmStatic
        fun StringBuilder.appendBoolean(boolean: Boolean, key: String): String {
            append(boolean)
            append(key)
            return toString()
        }

        @JvmStatic
        fun StringBuilder.appendIntChar(int: Int, char: Char): String {
            append(int)
            append(char)
            return toString()
        }

        /**
         * Uses floatToIntBits, so 0f and -0f give different results and all NaNs collapse to one
         * pattern. Example: 1f has bits 1065353216, and with int 0 and multiplier 31 the product
         * overflows and wraps to -1333788672.
         */
        @JvmStatic
        fun Float.hashFloat(int: Int, multiplier: Int): Int {
            val n = this
            var result = java.lang.Float.floatToIntBits(n)
            return (result + int) * multiplier
        }

        @JvmStatic
        fun StringBuilder.appendTwo(key: String, value: String): String {
            append(key)
            append(value)
            return toString()
        }

        /**
         * Starts a new builder from the receiver, so unlike the StringBuilder extensions it
         * changes nothing the caller holds.
         */
        @JvmStatic
        fun String.concatThree(key: String, key1: String): String {
            return StringBuilder(this).append(key).append(key1).toString()
        }

        @JvmStatic
        fun StringBuilder.appendFour(key: String, key1: String, key2: String, key3: String): String {
            append(key)
            append(key1)
            append(key2)
            append(key3)
            return toString()
        }

        @JvmStatic
        fun computewithNegative2(
            id: Int, layoutId: Int, containerId: Int, i: Int
        ): Int {
            return zzdj.zzy(id) + layoutId + containerId + i
        }

        @JvmStatic
        fun TextStyle.hashWith(hashCode: Int, multiplier: Int): Int {
            val textStyle = this
            return (textStyle.hashCode() + hashCode) * multiplier
        }

        // The first argument is the builder's initial capacity
        @JvmStatic
        fun concatFive(capacity: Int, key: String, key1: Int, key2: String, int2: Int): String {
            // Ints become decimal text, e.g. ("a", 1, "b", 2) gives "a1b2" whatever the capacity.
            return StringBuilder(capacity)
                .append(key)
                .append(key1)
                .append(key2)
                .append(int2)
                .toString()
        }

        /**
         * Returns the same element instance that was handed to the collection's h call.
         */
        @JvmStatic
        fun addWeightElement(
            fill: Boolean,
            weight: Float,
            collection: androidx.compose.ui.c_2.a_2
        ): LayoutWeightElement {
            val element = LayoutWeightElement(fill, weight)
            collection.h(element)
            return element
        }

        /**
         * The new object is passed to N0 before being returned, so the caller holds the instance
         * given to the composer; createAndRemember follows the same order.
         */
        @JvmStatic
        fun createAndRegister(
            coroutineScope: CoroutineContextHolder,
            effect: ComposerImpl
        ): androidx.compose.runtime.c_2 {
            val semaphoreCoroutine = androidx.compose.runtime.c_2(coroutineScope)
            effect.N0(semaphoreCoroutine)
            return semaphoreCoroutine
        }

        /**
         * The builder is local: zza receives the index and the result of zzb is returned.
         */
        @JvmStatic
        fun buildConfig(index: Int): zzbn {
            val config = zzbj()
            config.zza(index)
            return config.zzb()
        }

        /**
         * The Long is boxed in PackedValue before the state is created under the given mutation
         * policy.
         */
        @JvmStatic
        fun mutableOffsetState(
            initialValue: Long,
            equals: MutationPolicy<PackedValue>
        ): ParcelableSnapshotMutableState {
            return androidx.compose.runtime.l_2.f(PackedValue(initialValue), equals)
        }

        /**
         * Example: ("count=", 3, "T") logs "count=3" under tag "T".
         */
        @JvmStatic
        fun compute_withoutByte0(prefix: String, value: Int, tag: String) {
            Logger2.log(tag, StringBuilder(prefix).append(value).toString())
        }

        /**
         * keyTo is stored under key1 and key2 under key3; a null keyTo stores a null value instead
         * of removing the key, and when key1 equals key3 the second write wins.
         */
        @JvmStatic
        fun putValues(
            target: HashMap<String, Any?>,
            key1: String,
            keyTo: Int?,
            key2: Int,
            key3: String
        ) {
            target[key1] = keyTo
            target[key3] = key2
        }

        /**
         * MutablePropertyReference1Impl takes owner, name, signature and flags in that order, so
         * rawQuery fills the name, name fills the signature and index the flags; the result of
         * refKt.mutableProperty is returned.
         */
        @JvmStatic
        fun createPropertyReference(
            owner: Class<*>,
            rawQuery: String,
            name: String,
            index: Int,
            refKt: ClassRef
        ): MutablePropertyRef {
            return refKt.mutableProperty(
                MutablePropertyReference1Impl(
                    owner,
                    rawQuery,
                    name,
                    index
                )
            )
        }

        @JvmStatic
        fun createAndRemember(snapshotScope: ComposerImpl): ConstraintLayoutScope {
            val constraintLayoutScope = ConstraintLayoutScope()
            snapshotScope.N0(constraintLayoutScope)
            return constraintLayoutScope
        }

        /**
         * The factory is added to the list before the client is built, so it stays there even if
         * the HttpClient constructor throws; repeated calls add duplicates.
         */
        @JvmStatic
        fun addAndCreate(
            orNull: ArrayList<ResultCallAdapterFactory>,
            it: ResultCallAdapterFactory,
            httpClientBuilder: HttpClient.HttpClientBuilder
        ): HttpClient {
            orNull.add(it)
            return HttpClient(httpClientBuilder)
        }

        // Writes the map's value under key2 as a named entry key1
        @JvmStatic
        @Throws(IOException::class)
        fun writeEntry(
            map: Map<String, Any?>,
            key2: String,
            key3: y0_2,
            key1: String,
            key: d0_2
        ) {
            // A missing key and a key mapped to null both read as null, so the entry is written
            // with a null value either way.
            val valuesValue = map[key2]
            key3.c(key1)
            key3.f(key, valuesValue)
        }

        /**
         * Builds the SwitchProvider for the component and switch id and returns it wrapped by
         * ProviderFactory.wrap.
         */
        @JvmStatic
        fun wrapValue(appComponent: AppComponent, switch: Int): ConversationLogProvider {
            return ProviderFactory.wrap(AppComponent.SwitchProvider(appComponent, switch))
        }

        @JvmStatic
        fun ComposerImpl.writeBooleans(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
            this.Y(first)
            this.Y(second)
            this.Y(third)
            this.Y(fourth)
        }

        @JvmStatic
        fun singletonMap(
            key1: String,
            middleValue: String
        ): Map<String, String> {
            return mapOf(Pair<String, String>(key1, middleValue))
        }
    }
}
