/*
 * Gathers unrelated static helpers into a companion object, alongside a few small interface
 * implementations. The helpers cover a six-mode cost look-ahead for encoding text, removal from
 * hash chains stored in compact byte, short or int bucket tables, a run-length penalty over a
 * ByteMatrix, and mapping of filter, geo and loan responses into domain models. They also cover
 * ASCII case conversion and argument, index and null precondition checks. The look-ahead depends
 * on findMinimums and the character predicates, and chain removal depends on getTableValue,
 * setTableValue and mergeBits sharing one mask layout. On the instance side, toTransformedOffset
 * and toOriginalOffset form an offset pair, and the track output methods ignore or discard what
 * they are given.
 */
package app.util2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import app.filter3.FilterParamsComparator
import callbacks.Callback
import codec.ByteMatrix
import codec.NullTrackOutput
import codec.SeekMap
import codec.TrackOutput
import codec.TrackOutputProvider
import collection.EntryArray
import com.google.common.collect.j_2
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.i_2
import common.SortedIterable
import common.toDoubleOrZero
import common.toIntOrZero
import common.toLongOrZero
import config.ConfigProvider
import geo.GeoPoint
import hashing.HashUtils
import installments.DocumentItem
import installments.InstallmentOptions
import installments.InstallmentsData
import installments.PaymentItem
import io.sentry.android.core.y_2
import items.EntryItem
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Date
import java.util.SortedSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.ceil
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.filter.data.models.FilterResponse
import kz.lanvotia.filter.data.models.OptionResponse
import kz.lanvotia.map.yandex.YandexPoint
import kz.lanvotia.maps.data.models.GeoResponse
import kz.lanvotia.mobile.technoinstallments.data.models.SyraRenLoanResponse
import support.Helper
import text.OffsetTranslator
import threading.NamedThreadFactory

open class AddressMapperUtils : OffsetTranslator, i_2<Any>, y_2, TrackOutputProvider, ConfigProvider, Callback {

    companion object {
        @JvmField
        var workerThread: Thread? = null

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var sharedHelper: Helper? = null

        @JvmStatic
        fun throwIllegalCharacter(c: Char) {
            // Char is 16 bits, so the hex text has at most four digits and the padding never goes
            // negative; for example, code 0xE9 gives "e9", padded to "00e9".
            val hex = Integer.toHexString(c.code)
            val paddedHex = "0000".substring(0, 4 - hex.length) + hex
            throw IllegalArgumentException("Illegal character: $c (0x$paddedHex)")
        }

        /** True when every promotion is active and all of its products can be ordered. */
        @JvmStatic
        fun areAllPromotionsAvailable(entity: OrderEntity?): Boolean {
            // A non-null entity with null or empty promotions yields true, and a promotion with no
            // products passes the all() check.
            if (entity == null) return false
            var result = true
            // The result only ever moves from true to false, so one inactive promotion or one
            // unorderable product makes the whole answer false.
            entity.promotions?.forEach { promotion ->
                result = result && promotion.isActive == true &&
                    promotion.productsResult?.products.orEmpty().all { product ->
                        product.isAvailable == true &&
                            ((product.quantity ?: 0) > 0 || (product.isPreorder && product.isAvailable == true))
                    }
            }
            return result
        }

        @JvmStatic
        fun isDigit(c: Char): Boolean = c in '0'..'9'

        /**
         * This covers codes 0x80 through 0xFF, which every mode below charges extra for.
         */
        @JvmStatic
        fun isExtendedAscii(c: Char): Boolean = c in '\u0080'..'\u00ff'

        @JvmStatic
        fun isX12Char(c: Char): Boolean =
            c == '\r' || c == '*' || c == '>' || c == ' ' || c in '0'..'9' || c in 'A'..'Z'

        @JvmStatic
        fun isNotRegistered(registerStatus: RegisterStatus): Boolean =
            registerStatus == RegisterStatus.NOT_REGISTERED

        /** Picks the cheapest encoding mode (0..5) for the text starting at [startPos]. */
        @JvmStatic
        fun lookAheadMode(msg: String, startPos: Int, currentMode: Int): Int {
            // With nothing left to read, the caller's mode is kept.
            if (startPos >= msg.length) return currentMode
            val charCounts: FloatArray
            // Starting costs: from mode 0 the others begin one unit dearer, with mode 5 at 1.25.
            // From any other mode, that mode starts at 0 and the rest are one unit above their
            // mode-0 baseline.
            if (currentMode == 0) {
                charCounts = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
            } else {
                charCounts = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
                charCounts[currentMode] = 0.0f
            }
            var charsProcessed = 0
            while (true) {
                // End of text: mode 0 wins any tie at the minimum. Otherwise a single cheapest
                // mode is picked in the order 5, 4, 2, 3, and anything else falls back to 1.
                if (startPos + charsProcessed == msg.length) {
                    val mins = ByteArray(6)
                    val intCharCounts = IntArray(6)
                    val min = findMinimums(charCounts, intCharCounts, mins)
                    var minCount = 0
                    for (i in 0 until 6) {
                        minCount += mins[i]
                    }
                    if (intCharCounts[0] == min) return 0
                    if (minCount == 1 && mins[5] > 0) return 5
                    if (minCount == 1 && mins[4] > 0) return 4
                    if (minCount == 1 && mins[2] > 0) return 2
                    if (minCount == 1 && mins[3] > 0) return 3
                    return 1
                }
                val c = msg[startPos + charsProcessed]
                charsProcessed++

                if (isDigit(c)) {
                    charCounts[0] += 0.5f
                } else if (isExtendedAscii(c)) {
                    charCounts[0] = ceil(charCounts[0]) + 2.0f
                } else {
                    charCounts[0] = ceil(charCounts[0]) + 1.0f
                }

                // Modes 1 and 2 charge two thirds of a unit for their own set (upper or lower case
                // letters, digits and space) and four thirds for other characters.
                if (c == ' ' || c in '0'..'9' || c in 'A'..'Z') {
                    charCounts[1] += 0.6666667f
                } else if (isExtendedAscii(c)) {
                    charCounts[1] += 2.6666667f
                } else {
                    charCounts[1] += 1.3333334f
                }

                if (c == ' ' || c in '0'..'9' || c in 'a'..'z') {
                    charCounts[2] += 0.6666667f
                } else if (isExtendedAscii(c)) {
                    charCounts[2] += 2.6666667f
                } else {
                    charCounts[2] += 1.3333334f
                }

                if (isX12Char(c)) {
                    charCounts[3] += 0.6666667f
                } else if (isExtendedAscii(c)) {
                    charCounts[3] += 4.3333335f
                } else {
                    charCounts[3] += 3.3333333f
                }

                // Mode 4 charges three quarters of a unit for codes from space through '^' and
                // over three units for everything else.
                if (c in ' '..'^') {
                    charCounts[4] += 0.75f
                } else if (isExtendedAscii(c)) {
                    charCounts[4] += 4.25f
                } else {
                    charCounts[4] += 3.25f
                }

                charCounts[5] += 1.0f

                // After four characters, an early decision is tried on the rounded costs. If none
                // of the tests below fires, the loop reads another character and tries again.
                if (charsProcessed >= 4) {
                    val intCharCounts = IntArray(6)
                    val mins = ByteArray(6)
                    findMinimums(charCounts, intCharCounts, mins)
                    var minCount = 0
                    for (i in 0 until 6) {
                        minCount += mins[i]
                    }
                    val asciiCount = intCharCounts[0]
                    val base256Count = intCharCounts[5]
                    if (asciiCount < base256Count && asciiCount < intCharCounts[1] && asciiCount < intCharCounts[2] &&
                        asciiCount < intCharCounts[3] && asciiCount < intCharCounts[4]
                    ) {
                        return 0
                    }
                    // Mode 5 wins when it is strictly cheaper than mode 0, or when none of modes 1
                    // to 4 is among the minima.
                    if (base256Count < asciiCount || mins[1] + mins[2] + mins[3] + mins[4] == 0) {
                        return 5
                    }
                    if (minCount == 1 && mins[4] > 0) return 4
                    if (minCount == 1 && mins[2] > 0) return 2
                    if (minCount == 1 && mins[3] > 0) return 3
                    val c40Count = intCharCounts[1]
                    // Mode 1 needs a margin: its cost plus one must still be below modes 0, 2, 4
                    // and 5.
                    if (c40Count + 1 < asciiCount && c40Count + 1 < base256Count &&
                        c40Count + 1 < intCharCounts[4] && c40Count + 1 < intCharCounts[2]
                    ) {
                        val x12Count = intCharCounts[3]
                        if (c40Count < x12Count) return 1
                        // On a tie between modes 1 and 3, later characters are scanned. The first
                        // '\r', '*' or '>' before any character outside the mode-3 set selects
                        // mode 3; otherwise mode 1 is kept.
                        if (c40Count == x12Count) {
                            for (p in startPos + charsProcessed + 1 until msg.length) {
                                val tc = msg[p]
                                if (tc == '\r' || tc == '*' || tc == '>') return 3
                                if (!isX12Char(tc)) break
                            }
                            return 1
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun mergeBits(a: Int, b: Int, mask: Int): Int = a and mask.inv() or (b and mask)

        /** Unlinks the entry matching the key (and value, if given) from its hash chain; returns its index or -1. */
        @JvmStatic
        fun findEntryIndex(origKey: Any?, origValue: Any?, mask: Int, tab: Any, rem: IntArray, broker: Array<Any?>, keyRanks: Array<Any?>?): Int {
            // The low hash bits pick the bucket, and the high bits are kept to compare against
            // each entry's stored hash prefix, which saves an equals call on most mismatches.
            val hash = HashUtils.smearedHash(origKey)
            val tableIndex = hash and mask
            // Bucket values and next pointers are one-based, so 0 means empty or end of chain; the
            // decrement below turns them into zero-based entry indices.
            var result = getTableValue(tableIndex, tab)
            if (result == 0) return -1
            val broken = hash and mask.inv()
            var prev = -1
            while (true) {
                result--
                val currentBroken = rem[result]
                // Each rem word packs the entry's high hash bits above the mask and the one-based
                // next pointer inside it.
                val nextPtr = currentBroken and mask
                if (currentBroken and mask.inv() == broken && ObjectUtils.equal(origKey, broker[result]) &&
                    (keyRanks == null || ObjectUtils.equal(origValue, keyRanks[result]))
                ) {
                    // Unlinking either points the bucket past the removed entry or rewrites only
                    // the pointer bits of the predecessor, keeping its hash prefix.
                    if (prev == -1) setTableValue(tableIndex, nextPtr, tab) else rem[prev] = mergeBits(rem[prev], nextPtr, mask)

                    return result
                }
                if (nextPtr == 0) return -1
                prev = result
                result = nextPtr
            }
        }

        @JvmStatic
        fun getTableValue(index: Int, table: Any): Int {
            // Values are read unsigned, so a byte table holds 0..255 and a short table 0..65535;
            // any other object must be an IntArray, or the cast throws.
            return when (table) {
                is ByteArray -> table[index].toInt() and 0xff
                is ShortArray -> table[index].toInt() and 0xffff
                else -> (table as IntArray)[index]
            }
        }

        @JvmStatic
        fun setTableValue(
            index: Int,
            value: Int,
            table: Any
        ) {
            when (table) {
                is ByteArray -> table[index] = value.toByte()
                is ShortArray -> table[index] = value.toShort()
                else -> (table as IntArray)[index] = value
            }
        }

        @JvmStatic
        fun List<OptionResponse>?.toFilterParams(filter: FilterResponse): List<FilterParams> {
            // An option is dropped when the filter id, filter title, option code or option title
            // is null, while a null option value becomes an empty name. A null list gives an empty
            // result.
            return this?.mapNotNull { option ->
                val filterId = filter.id
                val optionKey = option.code
                val optionValue = option.title
                val filterName = filter.title

                if (filterId != null && optionKey != null && optionValue != null && filterName != null) {
                    val optionName = option.value.orEmpty()
                    // Only an explicit false disables an option; null counts as enabled.
                    val optionKeyEnabled = option.isEnabled != false

                    FilterParams(
                        filterId = filterId,
                        optionKey = optionKey,
                        optionValue = optionValue,
                        optionKeyEnabled = optionKeyEnabled,
                        filterName = filterName,
                        optionName = optionName
                    )
                } else {
                    null
                }
            }?.sortedWith(FilterParamsComparator()) ?: emptyList()
        }

        /** Parses a "longitude latitude" position string. */
        @JvmStatic
        fun YandexPoint?.parseYandexPoint(): GeoPoint? {
            // The first token is the longitude and the second the latitude, while GeoPoint takes
            // latitude first: "76.9 43.2" gives GeoPoint(43.2, 76.9). Fewer than two tokens or a
            // non-number gives null.
            val parts = this?.pos?.split(" ") ?: return null
            val lat = parts.getOrNull(1)?.toDoubleOrNull() ?: return null
            val lon = parts.getOrNull(0)?.toDoubleOrNull() ?: return null
            return GeoPoint(lat, lon)
        }

        @JvmStatic
        fun GeoResponse?.parseGeoPoint(): GeoPoint? {
            // Both coordinates arrive as strings, and either one missing or unparsable yields null
            // rather than a partial point.
            if (this == null) return null
            val lat = latitude?.toDoubleOrNull() ?: return null
            val lon = longitude?.toDoubleOrNull() ?: return null
            return GeoPoint(lat, lon)
        }

        @JvmStatic
        fun String.toLowerAscii(): String {
            // The string is scanned until the first upper-case ASCII letter. If there is none, the
            // same instance is returned without copying; otherwise only that position onward is
            // converted. Flipping bit 0x20 maps 'A'..'Z' to 'a'..'z', so "abC" becomes "abc".
            for (index in this.indices) {
                if (this[index] in 'A'..'Z') {
                    return this.toCharArray().apply {
                        for (j in index until size) {
                            if (this[j] in 'A'..'Z') this[j] = (this[j].code xor 32).toChar()
                        }
                    }.concatToString()
                }
            }
            return this
        }

        @JvmStatic
        fun SyraRenLoanResponse.toLoanSummary(number: String? = null, amount: Long? = null): InstallmentsData {
            val plans = this.data?.paymentPlans
            // Sums are built from the plans' totalAmount values and truncated to Int.
            val totalAmount = plans?.mapNotNull { it.totalAmount }.orEmpty().sum().toInt()
            // Plans whose amount is exactly 0.0 are treated as the initial fee and are excluded
            // from the installment count.
            val initialFee = plans?.filter { it.amount == 0.0 }?.mapNotNull { it.totalAmount }.orEmpty().sum().toInt()
            val installmentCount = plans?.size.toIntOrZero()
            val installments = plans?.count { it.amount != 0.0 } ?: 0
            val initialCount = plans?.count { it.amount == 0.0 } ?: 0
            // This is the share of zero-amount plans among all plans, e.g. 1 of 4 gives 0.25. With
            // no plans it is 0f / 0, which is NaN.
            val initialPayment_installments_ratio = initialCount.toFloat() / installmentCount
            val payload = this.data?.documents?.map { DocumentItem(it.title.orEmpty(), it.url.orEmpty()) }.orEmpty()
            val paymentId = number.orEmpty()
            val providedAmount = amount.toLongOrZero()
            val remainingPurchase = this.data?.fullPaymentKey.orEmpty()
            val installmentOptions = InstallmentOptions(providedAmount, paymentId, payload, remainingPurchase)
            val currentPaymentPlan = this.data?.currentPaymentPlan
            val paymentKey = currentPaymentPlan?.paymentKey.orEmpty()
            val paymentAmount = currentPaymentPlan?.totalAmount.toDoubleOrZero().toInt()
            // Without a current plan, the payment gets an empty key, amount 0, the current time,
            // not overdue and a penalty of 0.
            val paymentDate = currentPaymentPlan?.date ?: Date()
            // Overdue status is an exact, case-sensitive match on the status string.
            val isOverdue = currentPaymentPlan?.status == "OVERDUE"
            val penalty = currentPaymentPlan?.penalty ?: 0
            val paymentItem = PaymentItem(paymentKey, paymentAmount, paymentDate, isOverdue, penalty)
            return InstallmentsData(
                totalAmount,
                initialFee,
                installments,
                initialPayment_installments_ratio,
                this.data?.orderDetails?.orderNumber.orEmpty(),
                installmentOptions,
                paymentItem
            )
        }

        @JvmStatic
        fun String.toUpperAscii(): String {
            // This mirrors toLowerAscii: unchanged strings come back as the same instance, and
            // "aB" becomes "AB".
            for (i in this.indices) {
                if (this[i] in 'a'..'z') {
                    return this.toCharArray().apply {
                        for (j in i until size) {
                            if (this[j] in 'a'..'z') this[j] = (this[j].code xor 32).toChar()
                        }
                    }.concatToString()
                }
            }
            return this
        }

        @JvmStatic
        fun Boolean?.booleanToByte(): Byte =
            when (this) {
                true -> 1
                false -> 0
                null -> -1
            }

        @JvmStatic
        fun findOneBasedIndex(index: Int): Int {
            // Indices 0..5 map to 1..6, so 3 gives 4; any index outside that range, such as 9 or
            // -1, falls back to 1.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun addSuppressedSafely(primary: Throwable, suppressed: Throwable) {
            // The method is looked up by reflection, and any failure, including one thrown inside
            // the call, is swallowed, leaving the primary throwable without the suppressed one.
            try {
                val throwableClass = Throwable::class.java
                val m = throwableClass.getDeclaredMethod("addSuppressed", Throwable::class.java)
                m.invoke(primary, suppressed)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun Byte.byteToBoolean(): Boolean? =
            if (this.toInt() == 0) false else if (this.toInt() == 1) true else null

        @JvmStatic
        fun throwNotNullViolation(kind: Int) {
            // Kinds 7 and 10 report a null return with two format arguments and an
            // IllegalStateException. Every other kind reports a null argument with three arguments
            // and an IllegalArgumentException.
            val format = if (kind != 7 && kind != 10) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }

            val args: Array<Any?> = arrayOfNulls(if (kind != 7 && kind != 10) 3 else 2)

            // For example, kind 11 gives "Argument for @NotNull parameter 'type1' of
            // kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure.equalTypes must
            // not be null".
            when (kind) {
                1, 3, 18, 20 -> args[0] = "supertype"
                4 -> args[0] = "typeCheckingProcedureCallbacks"
                5, 8, 23 -> args[0] = "parameter"
                6, 9 -> args[0] = "argument"
                7, 10 -> args[0] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
                11 -> args[0] = "type1"
                12 -> args[0] = "type2"
                13 -> args[0] = "typeParameter"
                14 -> args[0] = "typeArgument"
                15 -> args[0] = "typeParameterVariance"
                16 -> args[0] = "typeArgumentVariance"
                21 -> args[0] = "subtypeArgumentProjection"
                22 -> args[0] = "supertypeArgumentProjection"
                else -> args[0] = "subtype"
            }

            when (kind) {
                7 -> args[1] = "getOutType"
                10 -> args[1] = "getInType"
                else -> args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
            }

            when (kind) {
                5, 6 -> args[2] = "getOutType"
                7, 10 -> {
                }
                8, 9 -> args[2] = "getInType"
                11, 12 -> args[2] = "equalTypes"
                13, 14, 15, 16 -> args[2] = "getEffectiveProjectionKind"
                17, 18 -> args[2] = "isSubtypeOf"
                19, 20 -> args[2] = "checkSubtypeForTheSameConstructor"
                21, 22, 23 -> args[2] = "capture"
                else -> args[2] = "findCorrespondingSupertype"
            }

            val s = String.format(format, *args)
            throw when (kind) {
                7, 10 -> IllegalStateException(s)
                else -> IllegalArgumentException(s)
            }
        }

        @JvmStatic
        fun createFloatAnimatable(f1: Float) = Animatable(f1, Float.VectorConverter, 0.01f)

        @JvmStatic
        fun Float.packFloats(other: Float): Long {
            // The receiver's raw bits fill the upper 32 bits; the mask keeps the other value's
            // sign bit from spreading into them, so 1f and 2f pack to 0x3F80000040000000.
            val packedValues = (this.toBits().toLong() shl 32) or (other.toBits().toLong() and 0xFFFFFFFFL)
            return packedValues
        }

        /** Returns the index of the last entry whose key is not greater than [key]. */
        @JvmStatic
        fun binarySearchIndex(key: Int, array: EntryArray): Int {
            with(array) {
                var low = 0
                var high = size - 1

                // Keys must be ascending. Since low < high, mid is always below high, so reading
                // mid + 1 stays in range. An empty array returns 0, and a key below every entry
                // also ends at 0.
                while (low < high) {
                    val mid = low + (high - low) / 2
                    val midKey = (content[mid] as EntryItem).key

                    when {
                        // The search stops when mid holds the key or the key falls strictly
                        // between mid and its successor.
                        midKey == key || (midKey < key && key < (content[mid + 1] as EntryItem).key) -> return mid
                        midKey < key -> low = mid + 1
                        else -> high = mid - 1
                    }
                }
                return low
            }
        }

        @JvmStatic
        fun newThreadPool(
            useDaemonThreads: Boolean,
        ): ExecutorService =
            NamedThreadFactory(useDaemonThreads)
                .let { factory ->
                    val processors = Runtime.getRuntime().availableProcessors()
                    val minThreadCount = 2
                    val maxThreadCount = 4
                    // Threads are one fewer than the processor count, clamped to 2..4: 8
                    // processors give 4, 4 give 3 and 2 give 2.
                    val nThreads = maxOf(minThreadCount, minOf(processors - 1, maxThreadCount))
                    Executors.newFixedThreadPool(nThreads, factory)
                }

        /** Adds a penalty for every run of five or more equal cells in a row or column. */
        @JvmStatic
        fun computeRunPenalty(matrix: ByteMatrix, isHorizontal: Boolean): Int {
            var result = 0
            // For horizontal scans each row is a line of width cells; otherwise each column is a
            // line of height cells.
            val size = if (isHorizontal) matrix.height else matrix.width
            val length = if (isHorizontal) matrix.width else matrix.height
            @Suppress("UNCHECKED_CAST")
            val array = matrix.bytes as Array<ByteArray>

            for (i in 0 until size) {
                // The -1 sentinel makes the first cell of each line start a new run.
                var temp: Byte = -1
                var counter = 0
                for (j in 0 until length) {
                    val where = if (isHorizontal) array[i][j] else array[j][i]
                    if (where == temp) counter++ else {
                        if (counter >= 5)
                            // A run of length n ≥ 5 adds 3 + (n - 5), so a run of 7 adds 5.
                            result += 3 + counter - 5

                        counter = 1
                        temp = where
                    }
                }

                // A run reaching the end of the line is only closed here, after the inner loop.
                if (counter >= 5)
                    result += 3 + counter - 5

            }
            return result
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Element indices exclude size, while checkPositionIndex below accepts index == size.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun requireProvidedValue(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun requireComponentResult(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable component method")
            }
        }

        @JvmStatic
        fun requireProvidesResult(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so (-1, 3, 10) throws IndexOutOfBoundsException
            // while (5, 3, 10) throws IllegalArgumentException.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun concatArrays(arrays: Array<ByteArray>): ByteArray {
            var totalLength = 0
            for (array in arrays) {
                totalLength += array.size
            }
            return when (arrays.size) {
                0 -> ByteArray(0)
                // A single input is returned as the same array, not a copy, so later writes to
                // either are seen by both.
                1 -> arrays[0]
                else -> {
                    val buffer = ByteBuffer.allocate(totalLength)
                    for (array in arrays) {
                        buffer.put(array)
                    }
                    buffer.array()
                }
            }
        }

        /** Creates the smallest primitive table able to hold [buckets] indices. */
        @JvmStatic
        fun createHashTable(buckets: Int): Any {
            // The bucket count must be a power of two from 2 to 2^30, so a value like 3 or 1
            // throws.
            if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
                throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $buckets")
            }
            // The narrowest array type is chosen by size: up to 256 buckets use bytes, up to 65536
            // use shorts, and larger tables use ints, all read back unsigned by getTableValue.
            if (buckets <= 256) {
                return ByteArray(buckets)
            }
            if (buckets <= 65536) {
                return ShortArray(buckets)
            }
            return IntArray(buckets)
        }

        @JvmStatic
        fun isSameValue(first: Int, second: Int): Boolean = first == second

        /** Compares ASCII letters case-insensitively; all other characters must match exactly. */
        @JvmStatic
        fun equalsIgnoreAsciiCase(first: String, second: String): Boolean {
            val length = first.length
            // The same instance short-circuits to true before the length is compared.
            if (first === second) return true
            if (length != second.length) return false
            for (i in 0 until length) {
                val firstChar = first[i]
                val secondChar = second[i]
                if (firstChar != secondChar) {
                    // OR-ing 0x20 folds upper case onto lower case, and subtracting 'a' gives
                    // 0..25 only for letters; other results wrap to large chars or reach 26 and
                    // fail. '[' versus '{' folds to 26 and is rejected.
                    val lowered = ((firstChar.code or 0x20) - 'a'.code).toChar()
                    if (lowered >= '\u001a' || lowered != ((secondChar.code or 0x20) - 'a'.code).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun findMinimums(charCounts: FloatArray, intCharCounts: IntArray, mins: ByteArray): Int {
            // All six costs are rounded up. Every mode tied at the lowest rounded cost is marked
            // with 1 in mins, and that cost is returned. For example, [1.5, 2, 2, 3, 3, 3] gives
            // [2, 2, 2, 3, 3, 3], with modes 0 to 2 marked.
            Arrays.fill(mins, 0.toByte())
            var min = Int.MAX_VALUE
            for (i in 0 until 6) {
                val current = ceil(charCounts[i].toDouble()).toInt()
                intCharCounts[i] = current
                if (min > current) {
                    // A new lower minimum clears earlier marks, so only modes tied at the final
                    // minimum stay set.
                    Arrays.fill(mins, 0.toByte())
                    min = current
                }
                if (min == current) {
                    mins[i]++
                }
            }
            return min
        }

        @JvmStatic
        fun buildPath(stackSize: Int, stack: IntArray, pathNames: Array<String?>, pathIndices: IntArray): String {
            // The path starts at "$". Stack codes 1 and 2 append "[index]", codes 3 to 5 append
            // "." plus the name, and other codes add nothing. For example, codes [3, 1], names
            // ["items", null] and indices [0, 2] give "$.items[2]".
            val builder = StringBuilder("\$")
            for (i in 0 until stackSize) {
                when (stack[i]) {
                    1, 2 -> {
                        builder.append('[')
                        builder.append(pathIndices[i])
                        builder.append(']')
                    }
                    3, 4, 5 -> {
                        builder.append('.')
                        val name = pathNames[i]
                        // A null name still leaves the dot, giving a path like "$.".
                        if (name != null) {
                            builder.append(name)
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun hasSameComparator(comparator: Comparator<*>, elements: Iterable<*>): Boolean {
            val otherComparator: Comparator<*>?
            if (elements is SortedSet<*>) {
                // A SortedSet without its own comparator falls back to j_2.c() before comparing.
                // Iterables that are neither a SortedSet nor a SortedIterable always give false.
                otherComparator = elements.comparator() ?: j_2.c()
            } else {
                if (elements !is SortedIterable<*>) {
                    return false
                }
                otherComparator = elements.comparator()
            }
            // Comparators are compared with equals, not by identity.
            return comparator == otherComparator
        }
    }

    /**
     * Offsets up to 18 map through fixed steps, e.g. 6 gives 2 and 13 gives 6. Larger offsets pass
     * through unchanged.
     */
    override fun toOriginalOffset(offset: Int): Int =
        when {
            // For offsets 0..10, this undoes toTransformedOffset: 5 goes to 11 and back to 5, and
            // 10 goes to 18 and back to 10.
            offset <= 4 -> 0
            offset <= 5 -> 1
            offset <= 6 -> 2
            offset <= 9 -> 3
            offset <= 10 -> 4
            offset <= 11 -> 5
            offset <= 13 -> 6
            offset <= 14 -> 7
            offset <= 16 -> 8
            offset <= 17 -> 9
            offset <= 18 -> 10
            else -> offset
        }

    /**
     * A fresh empty LinkedTreeMap is returned on each call.
     */
    override fun b(): Any = LinkedTreeMap<Any, Any>()

    override fun toTransformedOffset(offset: Int): Int =
        when {
            // Zero and negative offsets pass through. Offsets 1..2 shift by 4, 3 by 5, 4..6 by 6,
            // 7..8 by 7 and 9..10 by 8, so 3 gives 8. Offsets above 10 are unchanged.
            offset <= 0 -> offset
            offset <= 2 -> offset + 4
            offset <= 3 -> offset + 5
            offset <= 6 -> offset + 6
            offset <= 8 -> offset + 7
            offset <= 10 -> offset + 8
            else -> offset
        }

    /**
     * Seek information and the end-of-tracks signal are ignored.
     */
    override fun setSeekMap(seekMap: SeekMap) {}

    override fun endTracks() {}

    /**
     * Each call hands back a new NullTrackOutput, so any id and type are accepted and the samples
     * written to it are discarded.
     */
    override fun createTrack(id: Int, type: Int): TrackOutput = NullTrackOutput()
}
