/*
 * Static helpers for unrelated jobs, all reached through the companion: percent-encoding,
 * child-view lookup, a reflective advertising-id read, JSON id parsing, Compose modifiers and
 * theme checks, card-number grouping, progression and index checks, a one-bit shift of 16-byte
 * blocks, float resources, identifier prefix rewriting, value packing, font 'meta' table lookup
 * and range adjustment. Shared state sits in four companion fields: executor, created lazily by
 * obtainExecutor; holder and fragmentsHolder, nulled together by clearFragments; and delayMillis.
 * floatResource also reuses a TypedValue kept in ResourceValues.typedValueCache. Apart from the
 * lazy executor, no helper depends on another having been called first.
 */
package app.ui.layout

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.h_2
import androidx.constraintlayout.compose.a_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEventLogger
import casing.CaseHelper
import collect.ItemCollector
import common.CommonUtils
import emoji.MetadataTable
import handlers.Handleable
import naming.SymbolName
import ranges.RangePacking
import registry.Registrable
import resources.ResourceValues
import services.ServiceComponent
import threads.WorkerThreadFactory

import io.card.payment.CardType
import io.sentry.m3_2
import io.sentry.t2_2
import io.sentry.u2_2

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.net.URLEncoder
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.TreeMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.experimental.or
import kotlin.experimental.xor

import kz.lanvotia.data.CoroutineRunner

import org.json.JSONObject

import pro.userx.server.model.request.ThirdPartyId

import support.FragmentData
import support.Logger
import support.ReflectionHelper

/**
 * The class body declares only the companion and three interface overrides, so most callers use
 * the static helpers without an instance.
 */
class ViewBindings : AnalyticsEventLogger, com.google.android.gms.common.api.internal.r_2,
    com.google.gson.internal.i_2<Any>, Registrable, Handleable, u2_2, ServiceComponent {

    companion object {
        @JvmField
        var executor: ThreadPoolExecutor? = null

        /**
         * Nulled together with fragmentsHolder by clearFragments.
         */
        @JvmField
        var holder: Any? = null

        @JvmField
        var fragmentsHolder: FragmentData? = null

        /**
         * Mutable default of 150, exposed as a static field so any caller can change it.
         */
        @JvmField
        var delayMillis: Long = 150

        @JvmStatic
        fun urlEncode(str: String): String {
            // URLEncoder turns spaces into '+', and a literal '+' is already encoded as %2B, so
            // the first replace affects only spaces; the other replaces restore ! ' ( ) ~ as
            // literal characters, e.g. "a b(1)" becomes "a%20b(1)".
            return try {
                URLEncoder.encode(str, "UTF-8").replace("+", "%20").replace("%21", "!")
                    .replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~")
            } catch (e: UnsupportedEncodingException) {
                // UTF-8 is a charset every Java platform must support, so this branch only
                // satisfies the checked exception.
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        fun findViewByIdRecursive(id: Int, view: View): View? {
            // The root view itself is never matched: a plain View, even one with the wanted id,
            // yields null.
            if (view !is ViewGroup) {
                return null
            }
            for (i in 0 until view.childCount) {
                // findViewById on a child searches that child and its whole subtree, so the first
                // child in index order with a match decides the result.
                val findViewById = view.getChildAt(i).findViewById<View>(id)
                if (findViewById != null) {
                    return findViewById
                }
            }
            return null
        }

        @JvmStatic
        fun getAdvertisingId(context: Context): String? {
            try {
                // The class is looked up by name at runtime, so the code compiles and runs without
                // the ads library; a null result skips straight to returning null.
                val clientClass = ReflectionHelper.findClass("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                if (clientClass != null) {
                    val declaredMethod: Method = clientClass.getDeclaredMethod("getAdvertisingIdInfo", Context::class.java)
                    declaredMethod.isAccessible = true
                    // The receiver is null because getAdvertisingIdInfo is called as a static
                    // method.
                    val info = declaredMethod.invoke(null, context)
                    return java.lang.String.valueOf(
                        ReflectionHelper.findClass("com.google.android.gms.ads.identifier.AdvertisingIdClient\$Info")
                            .getDeclaredMethod("getId").invoke(info)
                    )
                }
            } catch (e: Exception) {
                // Any failure during lookup or invocation is logged with its message, and the
                // method then returns null.
                Logger.error("AnalyticsHelper", "Unable getGoogleAid! Msg: " + e.message)
            }
            return null
        }

        @JvmStatic
        fun parseThirdPartyIds(json: String): HashMap<ThirdPartyId, String> {
            return try {
                HashMap<ThirdPartyId, String>().apply {
                    // optString gives an empty string when the key is absent, so
                    // {"APPSFLYER":"abc"} yields one entry, while {} or an empty value yields an
                    // empty map.
                    val appsFlyerId = JSONObject(json).optString(ThirdPartyId.APPSFLYER.name)
                    if (!TextUtils.isEmpty(appsFlyerId)) {
                        put(ThirdPartyId.APPSFLYER, appsFlyerId)
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON is logged together with the input and also yields an empty map,
                // so callers never receive null.
                Logger.exception("Unable to parseThirdPartyIdsJson! json: ".plus(json), e)
                HashMap<ThirdPartyId, String>()
            }
        }

        @JvmStatic
        fun layoutIdModifier(layoutId: String): Modifier {
            // The id is attached as the element's layoutId, which a parent layout can read back
            // from the matching Measurable.
            return Modifier.layoutId(layoutId)
        }

        // flags: bit 2 resets the margin to 0
        @JvmStatic
        fun applyAnchor(anchor: VerticalAnchor, side: a_2.c_2, margin: Float, flags: Int) {
            // With the flag bit clear the margin is passed through unchanged; the flag can only
            // lower it to 0.
            anchor.a(side, if ((flags and 2) != 0) 0f else margin, if ((flags and 4) != 0) 0f else 0f)
        }

        @JvmStatic
        fun createViewModelScope(model: ViewModel): CoroutineRunner<Any?> {
            // viewModelScope is cancelled when the ViewModel is cleared; its coroutine context is
            // passed to the runner next to the scope.
            val coroutineContext = model.viewModelScope.coroutineContext
            return CoroutineRunner<Any?>(model.viewModelScope, coroutineContext, null)
        }

        @JvmStatic
        fun obtainExecutor(): ThreadPoolExecutor {
            if (executor == null) {
                // One core and one maximum thread with an unbounded queue: tasks run one at a time
                // in submission order and are never rejected for lack of room.
                executor = ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(), WorkerThreadFactory()).apply {
                    // Lets even the single core thread end after 10 idle seconds, so no thread
                    // stays alive while the executor has nothing to do.
                    allowCoreThreadTimeOut(true)
                }
            }
            return executor!!
        }

        @Composable
        @JvmStatic
        fun isSystemInDarkTheme(): Boolean {
            // True only when the two bits selected by mask 48 equal 32; a masked value of 16 or 0
            // gives false.
            return (LocalConfiguration.current.uiMode and 48) == 32
        }

        @JvmStatic
        fun isNotBlank(input: String?): Boolean {
            // null and "" give false, "   " gives false because every character is whitespace, and
            // " a" gives true.
            return !input.isNullOrEmpty() && input.any { !Character.isWhitespace(it) }
        }

        @JvmStatic
        fun isVisibleOnScreen(view: ViewGroup?): Boolean {
            // isShown is false unless this view and all its ancestors are visible and attached to
            // a window.
            return if (view == null || !view.isShown) {
                false
            } else {
                val rect = Rect()
                // The Boolean result of getGlobalVisibleRect is ignored; only the filled rect is
                // used.
                view.getGlobalVisibleRect(rect)
                // Returns whether the rect overlaps the full-screen rect taken from system display
                // metrics; a view whose rect starts at y 2000 on a 1920-pixel-high screen gives
                // false.
                rect.intersect(
                    Rect(
                        0,
                        0,
                        Resources.getSystem().displayMetrics.widthPixels,
                        Resources.getSystem().displayMetrics.heightPixels
                    )
                )
            }
        }

        /**
         * Formatting card number by credit card type
         */
        @JvmStatic
        fun formatCardNumber(card: String, formatted: Boolean, st: CardType?): String {
            // Only input marked as formatted goes through CommonUtils.normalizeNumber; other input
            // is used as given.
            val number = if (formatted) CommonUtils.normalizeNumber(card) else card
            // An explicit card type wins; otherwise the type is inferred from the number itself.
            val typeCard: CardType = st ?: CardType.fromCardNumber(number)
            val cardSize = typeCard.numberLength()

            // Sixteen digits are grouped 4-4-4-4, e.g. "4111111111111111" becomes "4111 1111 1111
            // 1111".
            if (number.length == cardSize && cardSize == 16) {
                val sb = StringBuilder()
                for (i in 0 until 16) {
                    if (i != 0 && i % 4 == 0) {
                        sb.append(' ')
                    }
                    sb.append(number[i])
                }
                return sb.toString()
            } else if (number.length == cardSize && cardSize == 15) {
                val sb = StringBuilder()
                for (i in 0 until 15) {
                    // Fifteen digits are grouped 4-6-5, e.g. "378282246310005" becomes "3782
                    // 822463 10005".
                    if (i == 4 || i == 10) {
                        sb.append(' ')
                    }
                    sb.append(number[i])
                }
                return sb.toString()
            } else {
                // When the length doesn't match the type's length, the original card argument is
                // returned, not the normalized number.
                return card
            }
        }

        @JvmStatic
        fun coerceStep(first: Int, last: Int, step: Int): Int {
            if (step > 0) {
                // Returns the last value reached when stepping from first toward last; working
                // with remainders avoids computing last - first, which could overflow. For first
                // 0, last 10, step 3: 10 - ((1 - 0) mod 3) = 9, the end of 0, 3, 6, 9.
                if (first < last) return last - (((last % step) - (first % step)).mod(step))
            } else if (step < 0) {
                // For first 10, last 0, step -3: 0 + ((1 - 0) mod 3) = 1, the end of 10, 7, 4, 1.
                if (first > last) return last + (((first % -step) - (last % -step)).mod(-step))
            } else {
                throw IllegalArgumentException("Step is zero.")
            }
            // An empty progression, such as a positive step with first >= last, returns last
            // unchanged.
            return last
        }

        @JvmStatic
        fun checkRangeIndex(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so (3, 5, 4) gives IndexOutOfBoundsException while
            // (3, 2, 5) gives IllegalArgumentException; fromIndex equal to toIndex passes as an
            // empty range.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun interleave(start: String, next: String): String {
            // start must be as long as next or exactly one character longer; "ab" with "abc" is
            // rejected.
            require(start.length - next.length in 0..1) { "Invalid input received" }

            val size = start.length + next.length
            val result = StringBuilder(size)

            // Characters alternate starting with start, e.g. "ace" and "bd" give "abcde"; when
            // start is one longer, its last character ends the result.
            for (i in start.indices) {
                result.append(start[i])
                if (next.length > i) result.append(next[i])
            }

            return result.toString()
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Element index: for size 3, only 0, 1 and 2 pass.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Position index: size itself is also valid, so for size 3 an index of 3 passes here
            // but fails checkIndex.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun multiplyByX(value: ByteArray): ByteArray {
            // The input must be exactly one 16-byte block; a new array is returned and the input
            // is left unchanged.
            if (value.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            val temp = ByteArray(16)
            for (i in 0 until 16) {
                // Treats the block as one 128-bit big-endian value shifted left by one bit; the
                // mask keeps only the shifted bits of this byte.
                temp[i] = (value[i].toInt() shl 1 and 254).toByte()
                if (i < 15) {
                    // Carries the top bit of the next byte into bit 0; a negative byte shifted
                    // right by 7 gives -1, and the mask turns that into 1.
                    temp[i] = (temp[i] or ((value[i + 1].toInt() shr 7) and 1).toByte())
                }
            }
            // The top bit of byte 0 turns into -1 or 0 after the shift; the mask turns that into
            // 135 or 0, so 135 is XORed into the last byte only when a bit left the top. Input
            // 0x80 followed by fifteen zeros gives fifteen zeros and then 135.
            temp[15] = temp[15] xor ((value[0].toInt() shr 7) and 135).toByte()
            return temp
        }

        @Composable
        @JvmStatic
        fun floatResource(resId: Int): Float {
            val resources = LocalContext.current.resources
            // On API 29 and above the lookup is delegated to ResourceValues.Api29.getFloat.
            return if (Build.VERSION.SDK_INT >= 29) {
                ResourceValues.Api29.getFloat(resources, resId)
            } else {
                // The cached TypedValue is created on first use and reused afterwards, so lookups
                // don't allocate one each time.
                val cache = ResourceValues.typedValueCache
                var value = cache.get()
                if (value == null) {
                    value = TypedValue()
                    cache.set(value)
                }
                // With resolveRefs true, a reference to another resource is followed to its final
                // value before the type check.
                resources.getValue(resId, value, true)
                // Only type 4 is accepted; any other value throws with the id and type in hex,
                // e.g. type 16 appears as "type #0x10".
                if (value.type != 4) {
                    throw Resources.NotFoundException(
                        "Resource ID #0x" + Integer.toHexString(resId) + " type #0x" +
                            Integer.toHexString(value.type) + " is not valid"
                    )
                }
                value.float
            }
        }

        /**
         * Uses system display metrics rather than a particular Context's, so with density 2.0, 8
         * dp gives 16 px.
         */
        @JvmStatic
        fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )

        @JvmStatic
        fun clearFragments() {
            // Both shared holders are nulled together, so readers of either field see null
            // afterwards.
            holder = null
            fragmentsHolder = null
            Logger.debug("FragmentsService", "clear fragments data holder")
        }

        // flags: bit 4 enables prefix removal, bit 8 drops replacePrefix
        @JvmStatic
        fun prefixIdentifier(
            value: SymbolName,
            prefix: String,
            replacePrefix: String?,
            flags: Int,
        ): SymbolName? {
            val removePrefix = (flags and 4) != 0
            val replacement = if ((flags and 8) != 0) null else replacePrefix
            // A special name is never rewritten.
            if (value.special) return null

            val toProcess = value.identifier
            // The prefix match is case-sensitive; a name equal to the prefix is rejected, so the
            // character read next always exists.
            if (!toProcess.startsWith(prefix, false) || toProcess.length == prefix.length) return null
            // A lowercase ASCII letter right after the prefix means the prefix doesn't end a word,
            // e.g. "isabel" with prefix "is" returns null.
            if ((toProcess[prefix.length] in 'a'..'z')) {
                return null
            }

            // A replacement swaps only the prefix, e.g. "getName" with prefix "get" and
            // replacement "set" becomes "setName".
            return if (replacement != null) {
                val it = toProcess.substring(prefix.length)

                SymbolName.fromIdentifier(replacement + it)
            } else if (!removePrefix) {
                // With neither a replacement nor removal, the checks above act as a filter and the
                // same value is returned.
                value
            } else {
                var it = toProcess.substring(prefix.length)
                // Case is changed only when CaseHelper reports the first character of the
                // remainder as upper case.
                if (it.isNotEmpty() && CaseHelper.isUpperCaseAt(it, 0)) {
                    // A single capital, or a capital followed by a non-capital, lowers just that
                    // one letter: "Name" becomes "name".
                    if (it.length == 1 || !CaseHelper.isUpperCaseAt(it, 1)) {
                        val first = it[0]
                        // Only ASCII A to Z is lowered here; any other capital is kept as it is.
                        if (first in 'A'..'Z') {
                            it = Character.toLowerCase(first).toString() + it.substring(1)
                        }
                    } else {
                        // Index 0 and index 1 are both upper case on this path, so firstLower,
                        // when found, is at least 2 and end is at least 1.
                        val firstLower = it.indices.firstOrNull { index -> !CaseHelper.isUpperCaseAt(it, index) }
                        it = if (firstLower != null) {
                            // The last capital before the first lowercase letter starts the next
                            // word, so "URLValue" has firstLower 4 and end 3, giving "url" +
                            // "Value" = "urlValue".
                            val end = firstLower - 1
                            CaseHelper.toLowerCaseAscii(it.substring(0, end)) + it.substring(end)
                        } else {
                            // A remainder that is all capitals is lowered whole: "URL" becomes
                            // "url".
                            CaseHelper.toLowerCaseAscii(it)
                        }
                    }
                }
                // The remainder may still start with a digit or another character, so it is
                // checked before a SymbolName is built; an invalid one yields null.
                if (SymbolName.isValidIdentifier(it)) SymbolName.fromIdentifier(it) else null
            }
        }

        /**
         * For true and 1.0f: the float bits 0x3F800000 shifted up, OR 1, give 0x3F80000000000001;
         * for a negative float, toLong fills the upper half with sign bits, but the shift pushes
         * them out.
         */
        @JvmStatic
        fun packBoolFloat(b: Boolean, f: Float): Long {
            // Преобразуем boolean в 1 (true) или 0 (false) и записываем в нижние 32 бита.
            val booleanAsInt = if (b) 1L else 0L

            // Преобразуем float в его битовое представление (int) и записываем в верхние 32 бита.
            val floatAsIntBits = java.lang.Float.floatToIntBits(f).toLong()

            // Объединяем их с помощью побитового сдвига и операции "ИЛИ".
            return (floatAsIntBits shl 32) or (booleanAsInt and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun buildItems(function: (Any?) -> Unit): List<*> {
            // toList copies the collected items, so later changes to the collector's list don't
            // reach the returned list.
            return ItemCollector(function).items.toList()
        }

        // Чтение метаданных из таблицы 'meta' шрифта.
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(array: MappedByteBuffer): MetadataTable {
            // The duplicate has its own position, limit and byte order, so the caller's buffer is
            // left as it was; parsing starts at the current position.
            val buffer = array.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            // 1. Чтение заголовка TTF файла (пропускаем scaler type)
            buffer.position(buffer.position() + 4)
            // 2. Чтение количества таблиц в шрифте
            val numTables = buffer.short.toInt() and 0xFFFF
            // A table count above 100 is treated as unreadable data rather than scanned.
            if (numTables > 100) {
                throw IOException("Cannot read metadata.")
            }
            // 3. Пропускаем searchRange, entrySelector, rangeShift
            buffer.position(buffer.position() + 6)
            // 4. Поиск таблицы 'meta' в Table Directory
            var metadataOffset: Long = -1
            // Each directory record is 16 bytes: tag, checksum, offset and length, each 4 bytes;
            // offsets are read as unsigned values.
            for (i in 0 until numTables) {
                // Чтение тега таблицы (4 байта кода)
                val tableTag = buffer.int
                buffer.position(buffer.position() + 4) // Пропускаем контрольную сумму
                // Чтение смещения таблицы (4 байта)
                val offset = buffer.int.toLong() and 0xFFFFFFFFL
                buffer.position(buffer.position() + 4) // Пропускаем длину таблицы
                // Если нашли таблицу 'meta'
                if (1835365473 == tableTag) {  // 'meta' в 4-байтовом представлении
                    // The table offset is used later as an absolute index into the buffer.
                    metadataOffset = offset
                    break
                }
            }

            // A font without the table fails here with the same message as every other failure.
            if (metadataOffset == -1L) {
                throw IOException("Cannot read metadata.")
            }
            // 5. Переход к таблице 'meta'
            buffer.position(buffer.position() + (metadataOffset - buffer.position()).toInt())

            // Пропускаем заголовок таблицы
            buffer.position(buffer.position() + 12)


            // The count is read as unsigned, and the loop below runs over a Long range.
            val numDataMaps = buffer.int.toLong() and 0xFFFFFFFFL
            // Each data map record is 12 bytes: tag, offset and length.
            for (i3 in 0 until numDataMaps) {
                val dataTag = buffer.int
                val dataOffset = buffer.int.toLong() and 0xFFFFFFFFL // Смещение
                buffer.int // Пропускаем длину
                // 'Emji' или 'emji'
                if (1164798569 == dataTag || 1701669481 == dataTag) {
                    // The map's offset is relative to the start of the table, so it is added to
                    // the table's absolute offset.
                    val metaOffset = metadataOffset + dataOffset // Указатель чтения
                    val mdata = MetadataTable()
                    // The buffer now uses little-endian order, and MetadataTable receives it with
                    // that order set.
                    buffer.position(metaOffset.toInt())
                    // Данные читаются в Little Endian
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    // 1. Чтение UInt32LE: смещение до начала таблицы
                    val dataPayloadOffset = buffer.getInt(buffer.position())

                    // 2. Вычисляем абсолютное смещение начала таблицы.
                    // Оно равно положению в буфере + величина смещения.
                    val payloadStartOffset = buffer.position() + dataPayloadOffset

                    // buffer must be stored before tableSize is read, because that read goes
                    // through mdata.buffer.
                    mdata.buffer = buffer
                    mdata.position = payloadStartOffset

                    // Absolute getInt calls don't move the position; the value read here is
                    // subtracted, so it points backwards from the payload start.
                    val tableOffset = buffer.getInt(payloadStartOffset)
                    mdata.tableStart = payloadStartOffset - tableOffset
                    // The size is a 16-bit value read at the computed start of the table.
                    mdata.tableSize = mdata.buffer.getShort(mdata.tableStart).toInt()
                    return mdata
                }
            }

            // Reached when no data map has either of the two tags checked above.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun intersectRanges(a: Long, b: Long): Long {
            // Works only with the values h_2.d and h_2.c return for a and b. If d(a)=2, c(a)=10,
            // d(b)=4, c(b)=6, b lies inside a and end drops by 2, giving (2, 8). If d(a)=10,
            // c(a)=12, d(b)=2, c(b)=5, the spans don't overlap and both ends drop by 3, giving (7,
            // 9).
            var start = h_2.d(a)
            var end = h_2.c(a)
            if (h_2.d(b) < h_2.c(a) && h_2.d(a) < h_2.c(b)) {
                // When b covers a entirely, both ends collapse to d(b).
                if (h_2.d(b) <= h_2.d(a) && h_2.c(a) <= h_2.c(b)) {
                    start = h_2.d(b)
                    end = start
                } else if (h_2.d(a) <= h_2.d(b) && h_2.c(b) <= h_2.c(a)) {
                    end -= h_2.c(b) - h_2.d(b)
                } else {
                    val otherStart = h_2.d(b)
                    // Partial overlap: if d(a)=2, c(a)=10, d(b)=8, c(b)=12, end is cut to 8; if
                    // d(a)=5, c(a)=10, d(b)=2, c(b)=7, the result is (2, 5).
                    if (start >= h_2.c(b) || otherStart > start) {
                        end = h_2.d(b)
                    } else {
                        start = h_2.d(b)
                        end -= h_2.c(b) - h_2.d(b)
                    }
                }
            } else if (end > h_2.d(b)) {
                // Reached only without overlap and with b lying before c(a); a b lying wholly
                // after a leaves both values unchanged.
                start -= h_2.c(b) - h_2.d(b)
                end -= h_2.c(b) - h_2.d(b)
            }

            // The two adjusted values are combined into one Long through RangePacking.pack.
            return RangePacking.pack(start, end)
        }

        /**
         * Maps 0 through 13 to the next integer, e.g. 5 gives 6, while negative values and 14 or
         * more give 0.
         */
        @JvmStatic
        val Int.defaultYPos: Int
            get() = when (this) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                9 -> 10
                10 -> 11
                11 -> 12
                12 -> 13
                13 -> 14
                else -> 0
            }
    }

    override fun logCrashlyticsSkip(bundle: Bundle?) {
        // Writes the line only when Log.isLoggable allows level 3 for the tag; the bundle is not
        // read.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Returns a new instance on every call.
     */
    override fun i(): t2_2 {
        return m3_2()
    }

    /**
     * Returns a new empty TreeMap on every call; having no comparator, it requires keys that are
     * Comparable.
     */
    override fun b(): Any {
        return TreeMap<Any, Any>()
    }
}
