/*
 * Compares two values by the rule that kind selects: files, byte arrays, instrument data, line
 * lists, single lines, or a default type for every other kind. Each branch casts both arguments,
 * so values of the wrong type throw ClassCastException.
 */
package app.sorting

import androidx.camera.core.impl.a1_2
import app.util.ProductInfo2
import com.facebook.internal.instrument.InstrumentData
import crash.CrashReporter
import files.FileSort
import instrument.InstrumentStore
import io.sentry.o0_2
import lines.LineComparator
import lines.Lines
import lines.StopComparator
import ordering.OrderComparator
import selection.SelectionComparator
import java.io.File
import java.util.Collections

class TypedComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            KIND_FILE -> {
                val fa = a as File
                val fb = b as File
                // Only the first FileSort.prefixLength characters of each name are compared, so
                // names sharing that prefix are equal. Both names must be at least that long, or
                // substring throws.
                fa.name.substring(0, FileSort.prefixLength)
                    .compareTo(fb.name.substring(0, FileSort.prefixLength))
            }

            KIND_BYTES -> {
                val ba = a as ByteArray
                val bb = b as ByteArray
                // The shorter array sorts first. Arrays of equal length are compared byte by byte
                // as signed values, so [1, 2] vs [1, 5] gives 2 - 5 = -3, and 0x80 (-128) sorts
                // before 0x01.
                if (ba.size != bb.size) ba.size - bb.size else {
                    for (i in ba.indices) {
                        if (ba[i] != bb[i]) return ba[i] - bb[i]
                    }
                    0
                }
            }

            KIND_INSTRUMENT -> {
                val da = a as InstrumentData
                val db = b as InstrumentData
                // While CrashReporter reports InstrumentStore as crashing, all entries compare
                // equal. A throw during the comparison is passed to handleThrowable and also
                // yields 0.
                if (!CrashReporter.isCrashing(InstrumentStore::class.java)) {
                    try {
                        val ea = da.g
                        // Entries without a value come first, the rest in descending order.
                        if (ea == null) -1
                        else db.g?.compareTo(ea) ?: 1
                    } catch (t: Throwable) {
                        CrashReporter.handleThrowable(InstrumentStore::class.java, t)
                        0
                    }
                } else {
                    0
                }
            }

            KIND_LINE_LIST -> {
                val la = a as List<*>
                val lb = b as List<*>
                val ai = Collections.max(la, SelectionComparator(4))
                val bj = Collections.max(lb, OrderComparator(3))
                // The steps are chained in this order: a1_2(3) on the two maximum elements, then
                // the list sizes, then the two maximum lines by KIND_LINE. Collections.max throws
                // on an empty list, so neither list may be empty.
                ProductInfo2.Chain.fromResult(a1_2(3).compare(ai, bj))
                    .compareInts(la.size, lb.size)
                    .compareWith(
                        Collections.max(la, LineComparator(1)),
                        Collections.max(lb, StopComparator(0)),
                        TypedComparator(KIND_LINE)
                    )
                    .result()
            }

            KIND_LINE -> {
                val ma = a as Lines.Line
                val mb = b as Lines.Line
                Lines.Line.compare(ma, mb)
            }

            else -> {
                val aa = a as o0_2
                val bb = b as o0_2
                // Orders by z() and falls back to v().b.a only when z() ties.
                val z = aa.z().compareTo(bb.z())
                if (z == 0) aa.v().b.a.compareTo(bb.v().b.a) else z
            }
        }
    }

    companion object {
        private const val KIND_FILE = 5
        private const val KIND_BYTES = 0
        private const val KIND_INSTRUMENT = 4
        private const val KIND_LINE = 2
        private const val KIND_LINE_LIST = 1
    }
}
