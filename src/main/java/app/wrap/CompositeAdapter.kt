/*
 * Bundles several unrelated adapters in one class whose single delegate field is cast to whatever
 * type the called interface method needs. Each instance is usable only through the methods that
 * match the delegate it was built with. The int constructor picks that delegate: 10 yields an
 * EAN-13 encoder for encode, and any other value yields an empty set for notifyListeners. fromCode
 * builds an instance around a consent value taken from a one-character code. Calling a method
 * whose expected type differs from the delegate fails on the cast.
 */
package app.wrap

import android.text.TextUtils
import com.google.android.gms.common.internal.n_2
import com.google.android.gms.measurement.internal.h_2
import com.google.android.gms.measurement.internal.zzim
import com.google.android.gms.measurement.internal.zzin
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.zxing.BarcodeFormat
import cp.BarcodeEncoder
import ep.BarcodeMatrix
import fv.GraphSearch
import hp.Ean13Encoder
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.Collections
import java.util.EnumMap
import java.util.HashSet
import jt.ClassDescriptor
import jt.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import ni.ValueSource
import ok.UpdateListener
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import support.UpdateState
import uk.LazyProvider
import wk.ConfigElementHandler
import wk.LocalTestingConfigParser
import wk.LocalTestingConfigValue
import wl.RecaptchaTokenCall
import wu.KotlinType
import xk.ResponseCallback

/**
 * Implements several small adapters at once; [delegate] holds the object that the
 * interface in use works on.
 */
public class CompositeAdapter(@JvmField public var delegate: Any?) :
    ValueSource,
    LazyProvider,
    Continuation<Any?, Any?>,
    BarcodeEncoder,
    GraphSearch.Neighbors,
    ResponseCallback {

    /**
     * Returns the delegate itself, whatever the instance was constructed with.
     */
    override fun value(): Any? = delegate

    /**
     * Forwards every argument unchanged to the delegate, which must be an h_2.
     */
    override fun onResponse(
        url: String?,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<String, List<String>>?,
    ) {
        (delegate as h_2).p(url, status, error, body, headers)
    }

    /**
     * Synchronized on this adapter, so two notifyListeners calls on the same instance never
     * interleave; the delegate must be a set of UpdateListener.
     */
    @Synchronized
    public fun notifyListeners(update: UpdateState?) {
        @Suppress("UNCHECKED_CAST")
        for (listener in delegate as Set<UpdateListener>) {
            // Each listener receives the same update object, in the set's iteration order, which a
            // HashSet does not fix.
            listener.onUpdate(update)
        }
    }

    // UPC-A is written as EAN-13 with a leading zero.
    override fun encode(
        contents: String?,
        format: BarcodeFormat?,
        width: Int,
        height: Int,
        hints: EnumMap<*, *>?,
    ): BarcodeMatrix {
        // Only UPC-A is accepted; any other format, including null, is rejected before the
        // delegate is touched.
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + format)
        }
        // Prefixing 0 turns a UPC-A payload into the matching EAN-13 one: for example, the 12
        // digits 036000291452 become 0036000291452; the delegate must be an Ean13Encoder.
        return (delegate as Ean13Encoder).encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints)
    }

    override fun then(task: Task<Any?>): Any? {
        val tokenCall = delegate as RecaptchaTokenCall
        // On failure the error is logged rather than rethrown, and the token call still runs with
        // the placeholder NO_RECAPTCHA, so the chained call proceeds.
        if (!task.isSuccessful) {
            val exception = task.exception
            n_2.j(exception)
            SentryLogcatAdapter.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + exception!!.message +
                    "\n\n Failing open with a fake token.",
            )
            return tokenCall.execute("NO_RECAPTCHA")
        }
        // On success the task result is passed as the token; it must be a String or null, or the
        // cast throws.
        return tokenCall.execute(task.result as String?)
    }

    // Reads the local testing config from the provided directory, falling back to the default.
    override fun provide(): Any? {
        // The delegate supplies the base directory; a null directory yields null rather than the
        // default config.
        val directory = (delegate as LazyProvider).provide() as File? ?: return null
        val configFile = File(directory, "local_testing_config.xml")
        val config: Any?
        if (!configFile.exists()) {
            config = LocalTestingConfigValue.defaultConfig
        } else {
            try {
                // use closes the reader both when the built config is returned from inside the
                // block and when parsing throws.
                FileReader(configFile).use { reader ->
                    val parser = XmlPullParserFactory.newInstance().newPullParser()
                    parser.setInput(reader)
                    val configParser = LocalTestingConfigParser(parser)
                    val handler = ConfigElementHandler()
                    handler.parser = configParser
                    // The handler gets its parser before parsing starts at the
                    // local-testing-config root element.
                    configParser.parseElement("local-testing-config", handler)
                    val builder = configParser.builder
                    // Entries are wrapped read-only before build, so the map handed to build
                    // rejects writes.
                    builder.setEntries(Collections.unmodifiableMap(builder.entries()))
                    return builder.build()
                }
            } catch (e: Exception) {
                // Only IO, XML and runtime failures fall back to the default; any other exception
                // is rethrown.
                if (e !is IOException && e !is XmlPullParserException && e !is RuntimeException) {
                    throw e
                }
                LocalTestingConfigParser.logger.e(
                    "%s can not be parsed, using default. Error: %s",
                    "local_testing_config.xml",
                    e.message,
                )
            }
            // Reached only after a logged parse failure.
            config = LocalTestingConfigValue.defaultConfig
        }
        return config
    }

    public constructor(mode: Int) : this(if (mode != 10) HashSet<Any?>() else Ean13Encoder())

    /**
     * Yields the class supertypes of node, each passed through the customizer's f, keeping the
     * supertype itself when f returns null; node must be a ClassDescriptor.
     */
    override fun neighbors(node: Any?): Iterable<*> {
        val customizer = delegate as JvmBuiltInsCustomizer
        val classDescriptor: ClassifierDescriptor = node as ClassDescriptor
        val supertypes: Collection<KotlinType> = classDescriptor.getTypeConstructor().getSupertypes()
        val result = ArrayList<ClassDescriptor>()
        for (supertype in supertypes) {
            val original = supertype.getConstructor().getDeclarationDescriptor()?.getOriginal()
            // Supertypes whose original declaration is absent or not a ClassDescriptor are
            // skipped.
            val superClass = original as? ClassDescriptor
            var mapped: ClassDescriptor? = null
            if (superClass != null) {
                mapped = customizer.f(superClass) ?: superClass
            }
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

    /**
     * With a null delegate, only value returns normally; the other methods fail on their casts or
     * checks.
     */
    public constructor() : this(null)

    public companion object {

        @JvmStatic
        public fun fromCode(code: String?): CompositeAdapter {
            // Only a code of exactly one character reaches zzin.b; null, empty or longer codes
            // such as "ab" give UNINITIALIZED.
            val consent = if (!TextUtils.isEmpty(code) && code!!.length <= 1) {
                zzin.b(code[0])
            } else {
                zzim.UNINITIALIZED
            }
            return CompositeAdapter(consent)
        }
    }
}
