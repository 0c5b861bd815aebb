/*
 * Provides one Comparator class whose ordering rule is chosen by id, covering config options,
 * cache spans, track candidates, samples, indexed entries, error reports and files. The compare
 * method casts both arguments to the type for its id, so an instance must only be used on
 * collections of that type.
 */
package androidx.camera.core.impl

import cache.CacheSpan
import errorreport.ErrorReport
import indexing.IndexedItems
import sampling.SlidingSamples
import trackselection.TrackSelectorSupport
import java.io.File
import java.util.Comparator

/**
 * Comparator whose ordering is selected by [id].
 */
public class SwitchingComparator(public val id: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        when (this.id) {
            0 -> {
                val o1 = first as Config.Option<*>
                val o2 = second as Config.Option<*>
                return o1.id.compareTo(o2.id)
            }
            1 -> {
                val one = first as CacheSpan
                val two = second as CacheSpan
                val n = one.lastTouchTimestamp
                val n2 = two.lastTouchTimestamp
                // Spans are ordered by last touch time, oldest first, and ties fall back to the
                // span's own ordering. For example, times 100 and 250 give -1, while equal times
                // defer to compareTo.
                return (if (n - n2 == 0L) one.compareTo(two) else if (n < n2) -1 else 1)
            }
            // Id 2 reports every pair as equal, so a stable sort keeps the input order.
            2 -> return 0
            3 -> return TrackSelectorSupport.TrackCandidate.compareCandidates(
                first as TrackSelectorSupport.TrackCandidate?,
                second as TrackSelectorSupport.TrackCandidate?
            )
            4 -> return (first as SlidingSamples.Sample).value.compareTo((second as SlidingSamples.Sample).value)
            5 -> return (first as IndexedItems.Entry).item.position.compareTo((second as IndexedItems.Entry).item.position)
            6 -> {
                val x = first as ErrorReport
                val y = second as ErrorReport
                val timestamp = x.timestamp
                // A missing timestamp on the first report sorts it ahead of a timestamped second.
                if (timestamp == null) return if (y.timestamp == null) 0 else -1
                val other = y.timestamp ?: return 1
                // Comparing the second timestamp to the first puts newer reports first. For
                // example, first 5 and second 9 gives a positive result, which places the second
                // report ahead.
                return other.compareTo(timestamp)
            }
            else -> {
                val firstModified = (first as File).lastModified()
                val secondModified = (second as File).lastModified()
                // Files are ordered by modification time, oldest first.
                return firstModified.compareTo(secondModified)
            }
        }
    }
}
