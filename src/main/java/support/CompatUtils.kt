/*
 * Groups independent helpers in one singleton: lenient string formatting, joining, range and null
 * checks, tracing, split-APK naming, Compose resource reads, date patterns, byte escaping and
 * bracket mirroring. The packing helpers work as a set: packIntToLong and packDoubleToLong both go
 * through packFloatBits, and isUnspecified and checkSpecified read back the bits it sets above the
 * float. The only call order the code needs is pairing each beginTrace with an endTrace. The three
 * nullable fields are the only mutable state, and because the object is a singleton every caller
 * shares them.
 */
package support

import android.content.ContentResolver
import android.net.Uri
import android.os.Trace
import android.provider.MediaStore
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import com.google.android.gms.internal.maps.zzi
import com.google.protobuf.ByteString
import dr.MembersInjector
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import java.io.File
import java.text.SimpleDateFormat
import androidx.media3.common.util.Util
import zendesk.messaging.android.push.internal.NotificationProcessor

/**
 * Assorted helpers for string formatting, tracing, Compose resources and packed unit values.
 */
object CompatUtils : MembersInjector {

    /**
     * Starts as null and is shared by every caller of the singleton; no method shown here reads
     * it.
     */
    var notificationProcessor : NotificationProcessor? = null
    var config : ConfigHolder? = null
    var mapsService : zzi? = null

    // ─── Strings ────────────────────────────────────────────────────────────

    /**
     * Guava's Strings.lenientFormat — format-template rendering that never throws.
     * An argument whose toString() throws is rendered as "&lt;Class@hash threw ExType&gt;".
     */
    fun lenientFormat(template: String, vararg args: Any?): String {
        // Copies the arguments so that replacing each one with its rendered string never touches
        // the caller's array.
        val safe = arrayOf<Any?>(*args)
        for (i in safe.indices) {
            val a = safe[i]
            safe[i] = if (a == null) {
                "null"
            } else {
                try {
                    a.toString()
                } catch (e: Exception) {
                    val cls = a.javaClass.name
                    val id = Integer.toHexString(System.identityHashCode(a))
                    val oid = "$cls@$id"
                    Logger
                        .getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $oid", e)
                    "<$oid threw ${e.javaClass.name}>"
                }
            }
        }
        // Sizes the buffer as a guess of 16 characters per argument on top of the template length.
        val builder = StringBuilder(template.length + safe.size * 16)
        var templateStart = 0
        var i = 0
        // Fills the %s slots in order, for example "a %s b" with (1, 2) gives "a 1 b", and the
        // leftover 2 becomes " [2]" below, so the result is "a 1 b [2]".
        while (i < safe.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) break
            builder.append(template, templateStart, placeholderStart)
            builder.append(safe[i])
            templateStart = placeholderStart + 2
            i++
        }
        builder.append(template, templateStart, template.length)
        // Arguments left over after the slots run out are appended in square brackets and
        // separated by commas, so no argument is dropped.
        if (i < safe.size) {
            builder.append(" [")
            builder.append(safe[i++])
            while (i < safe.size) {
                builder.append(", ")
                builder.append(safe[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    // ─── Lists / joiner ─────────────────────────────────────────────────────

    /**
     * Joins the elements of [parts] with [separator]; null elements are written as "null".
     */
    fun joinToString(parts: List<*>, separator: String): String {
        val sb = StringBuilder()
        sb.append("")
        var first = true
        for (part in parts) {
            if (first) first = false else sb.append(separator)
            // A null part is cast to CharSequence? so that StringBuilder writes it as "null".
            if (part == null || part is CharSequence) {
                sb.append(part as CharSequence?)
            } else if (part is Char) {
                sb.append(part)
            } else {
                sb.append(part.toString())
            }
        }
        sb.append("")
        return sb.toString()
    }

    /**
     * Both bounds are inclusive, so checkRange(5, 0, 3, "x") throws "x is out of range of [0, 3]
     * (too high)".
     */
    fun checkRange(value: Long, lower: Long, upper: Long, varName: String) {
        if (value < lower) {
            throw IllegalArgumentException(
                String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", varName, lower, upper)
            )
        }
        if (value > upper) {
            throw IllegalArgumentException(
                String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", varName, lower, upper)
            )
        }
    }

    /**
     * Sets bit 32 above the float bits, so packIntToLong(1) gives 0x1_3F80_0000 and isUnspecified
     * returns false for it.
     */
    fun packIntToLong(value: Int): Long = packFloatBits(value.toFloat(), 4294967296L)

    fun packDoubleToLong(value: Double): Long = packFloatBits(value.toFloat(), 4294967296L)

    // The float's bits fill the low 32 bits; the given high bits are ORed on top.
    fun packFloatBits(value: Float, bitWidth: Long): Long {
        // toLong sign-extends the bits of a negative float, so the mask keeps only the low 32 bits
        // before the high bits are ORed in.
        val bits = value.toBits().toLong()
        return bits and 0xFFFFFFFFL or bitWidth
    }

    // A value is unspecified when its type bits (32..39) are all zero.
    fun isUnspecified(value: Long): Boolean = (value and 0xff00000000L) == 0L

    fun checkSpecified(value: Long) {
        if (isUnspecified(value)) {
            throw IllegalArgumentException("Cannot perform operation for Unspecified type.".toString())
        }
    }

    // Throws if any of the first [count] elements of [array] is null.
    fun checkNotNull(count: Int, array: Array<out Any?>) {
        // A count larger than the array size throws ArrayIndexOutOfBoundsException before the null
        // check is reached.
        for (i in 0 until count) {
            if (array[i] == null) {
                throw NullPointerException("at index $i")
            }
        }
    }

    /**
     * Each call must be paired with endTrace on the same thread, and Trace.beginSection is called
     * only from SDK 18 up.
     */
    fun beginTrace(sectionName: String) {
        if (Util.SDK_INT >= 18) {
            Trace.beginSection(sectionName)
        }
    }

    fun endTrace() {
        if (Util.SDK_INT >= 18) {
            Trace.endSection()
        }
    }

    fun splitNameFromApk(file: File): String {
        if (!file.name.endsWith(".apk")) {
            throw IllegalArgumentException("Non-apk found in splits directory.")
        }
        // Drops an optional "_<digits>" suffix and the ".apk" extension, so "feature-master_2.apk"
        // becomes "feature-master".
        val cleaned = file.name.replaceFirst("(_\\d+)?\\.apk".toRegex(), "")
        if (cleaned == "base-master" || cleaned == "base-main") {
            return ""
        }
        return if (cleaned.startsWith("base-")) {
            cleaned.replace("base-", "config.")
        } else cleaned.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "")
    }

    @Composable
    fun dimensionResource(id: Int): Float =
        LocalContext.current.resources.getDimension(id) / LocalDensity.current.density

    @Composable
    fun integerResource(id: Int): Int =
        LocalContext.current.resources.getInteger(id)

    @Composable
    fun debugPlaceholder(id: Int): Painter? {
        var painter: Painter? = null
        if (LocalInspectionMode.current) {
            painter = painterResource(id)}
        return painter
    }

    fun dateFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
        // Styles 0 to 3 go from the longest to the shortest pattern, and any other value throws.
        val datePattern = when (dateStyle) {
            0 -> "EEEE, MMMM d, yyyy"
            1 -> "MMMM d, yyyy"
            2 -> "MMM d, yyyy"
            3 -> "M/d/yy"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
        }
        val timePattern = when (timeStyle) {
            // Styles 0 and 1 share one pattern with a time zone, so dateFormat(3, 3) gives "M/d/yy
            // h:mm a".
            0, 1 -> "h:mm:ss a z"
            2 -> "h:mm:ss a"
            3 -> "h:mm a"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
        }
        return SimpleDateFormat("$datePattern $timePattern", Locale.US)
    }

    /**
     * Treats keys and values as parallel arrays and returns the value for the first matching key,
     * where a null key matches a null entry. Entries past the shorter array are ignored, and null
     * is returned when nothing matches.
     */
    fun lookupValue(key: String?, keys: Array<out String?>, values: Array<out String?>): String? {
        val len = minOf(keys.size, values.size)
        for (idx in 0 until len) {
            val k = keys[idx]
            if ((key == null && k == null) || (key != null && key == k)) {
                return values[idx]
            }
        }
        return null
    }

    /**
     * Writes named escapes for control characters, quotes and backslash, keeps printable ASCII as
     * it is, and writes every other byte as a three-digit octal escape.
     */
    fun escapeBytes(b: ByteString): String {
        val builder = StringBuilder(b.size())
        var i = 0
        while (i < b.size()) {
            val d = b.byteAt(i)
            when (d.toInt()) {
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                else -> if (d >= 32u.toByte() && d <= 126u.toByte()) {
                    builder.append(d.toInt().toChar())
                } else {
                    builder.append('\\')
                    // The octal digits come from bits 7-6, 5-3 and 2-0, so byte -1 gives 3, 7 and
                    // 7, which is "\377".
                    builder.append((48 + (d.toInt() ushr 6 and 0x03)).toChar())
                    builder.append((48 + (d.toInt() ushr 3 and 0x07)).toChar())
                    builder.append((48 + (d.toInt() and 0x07)).toChar())
                }
            }
            i++
        }
        return builder.toString()
    }

    fun isMediaContentUri(mediaUri: Uri?): Boolean {
        return if (mediaUri != null) {
            // Returns true only when the scheme is content and the authority is MediaStore's, and
            // false for a null URI.
            ContentResolver.SCHEME_CONTENT.equals(mediaUri.scheme) &&
                    MediaStore.AUTHORITY.equals(mediaUri.authority)
        } else {
            false
        }
    }

    // Trims the text, undoes escaped brackets and braces, then swaps each bracket and brace for its opposite.
    fun mirrorBrackets(url: String): String {
        // Each escaped pair is rewritten before the swap below flips it again, so "[\" becomes
        // "\]" and then "\[".
        val fixed = url.trim().replace("[\\", "\\]").replace("]\\", "\\[").replace("{\\", "\\}").replace("}\\", "\\{")
        val result = mutableListOf<Char>()
        for (ch in fixed) {
            result.add(
                when (ch) {
                    '[' -> ']'
                    ']' -> '['
                    '{' -> '}'
                    '}' -> '{'
                    else -> ch
                }
            )
        }
        return result.joinToString("")
    }
}
