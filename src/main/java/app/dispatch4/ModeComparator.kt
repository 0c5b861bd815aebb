/*
 * Orders values of several unrelated types through one Comparator whose mode, fixed at
 * construction, selects both the expected element type and the ordering rule. Each compare call
 * casts both arguments to that type, so comparing values of the wrong type fails with
 * ClassCastException. Most modes sort ascending on a number or key, mode 5 puts the newest
 * timestamps first, and only the default mode accepts null elements. A single instance holds no
 * state beyond its mode, so it can be reused across sorts.
 */
package app.dispatch4

import android.util.Size
import app.cardscan.Glyph
import com.facebook.internal.instrument.InstrumentData
import model.CrashReport
import selection.RankedEntry
import tracks.TrackSelector

class ModeComparator(val mode: Int): Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (mode) {
            0 -> {
                val lhs = a as Size
                val rhs = b as Size
                // Areas are multiplied as Long so that large dimensions cannot overflow Int, and
                // signum reduces the difference to -1, 0 or 1. For example, 4000x3000 (12,000,000)
                // against 1920x1080 (2,073,600) gives 1, so the larger size sorts later.
                return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
            }
            1 -> {
                val lhs = a as Pair<*, *>
                val rhs = b as Pair<*, *>
                // Pairs are ordered by the span second minus first, smallest first. For example,
                // (2, 10) has span 8 and (5, 7) has span 2, so the result is 6 and the wider pair
                // sorts after the narrower one.
                return (lhs.second as Number).toInt() - (lhs.first as Number).toInt() -
                        ((rhs.second as Number).toInt() - (rhs.first as Number).toInt())
            }
            2 -> {
                val o1 = a as RankedEntry
                val o2 = b as RankedEntry
                // Lower rank sorts first, and entries with equal rank fall back to the natural
                // order of their keys.
                val result = Integer.compare(o1.rank, o2.rank)
                return when (result) {
                    0 -> o1.key.compareTo(o2.key)
                    else -> result
                }
            }
            3 -> {
                val arr1 = a as List<*>
                val arr2 = b as List<*>
                // Only the first element of each list takes part in the comparison, and an empty
                // list makes get(0) throw.
                val s1 = arr1.get(0) as TrackSelector.TrackInfo
                val s2 = arr2.get(0) as TrackSelector.TrackInfo
                return s1.compareTo(s2)
            }
            4 -> {
                val o1 = a as TrackSelector.VideoTrackInfo
                val o2 = b as TrackSelector.VideoTrackInfo
                return TrackSelector.VideoTrackInfo.compareByPreference(o1, o2)
            }
            5 -> {
                val first = a as InstrumentData
                val second = b as InstrumentData
                // Newest timestamp first; entries without a timestamp sort ahead
                val t1 = first.g ?: return if (second.g == null) 0 else -1
                val t2 = second.g ?: return 1
                // Example: t1 = 100 and t2 = 200 gives a positive result, so the second entry,
                // with the later timestamp, sorts ahead.
                return t2.compareTo(t1)
            }
            6 -> {
                val o1 = a as CrashReport.CustomAttribute
                val o2 = b as CrashReport.CustomAttribute
                return o1.getKey().compareTo(o2.getKey())
            }
            else -> {
                // A null glyph is treated as order 0. For example, null against a glyph of order 3
                // returns -1, while null against order 0 ties.
                val gl1 = a as Glyph?
                val gl2 = b as Glyph?
                val order1 = if (gl1 != null) gl1.order else 0
                val order2 = if (gl2 != null) gl2.order else 0
                if (order1 < order2) {
                    return -1
                } else if (order1 == order2) {
                    return 0
                }
                return 1
            }
        }
    }
}
