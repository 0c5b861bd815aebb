/*
 * Text layout helpers: a default factory, a mapping from int codes to direction heuristics, and a
 * check for ellipsis on a line.
 */
package app.textlayout

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

internal object TextLayoutUtils {
    /**
     * This is a separate instance from StaticLayoutFactoryHolder.Default.
     */
    val Default = StaticLayoutFactoryImpl()

    // Zero packed into both 32-bit halves of a Long.
    val Zero: Long = 0L and 0xffffffffL or (0L shl 32)

    /**
     * Codes 0 to 5 each map to a fixed heuristic; any other value, such as -1 or 6, falls back to
     * FIRSTSTRONG_LTR, the same result as code 2.
     */
    fun toTextDirectionHeuristic(i: Int): TextDirectionHeuristic {
        if (i == 0) return TextDirectionHeuristics.LTR
        if (i == 1) return TextDirectionHeuristics.RTL
        if (i == 2) return TextDirectionHeuristics.FIRSTSTRONG_LTR
        if (i == 3) return TextDirectionHeuristics.FIRSTSTRONG_RTL
        if (i == 4) return TextDirectionHeuristics.ANYRTL_LTR
        if (i == 5) return TextDirectionHeuristics.LOCALE
        return TextDirectionHeuristics.FIRSTSTRONG_LTR
    }

    fun Layout.hasEllipsisOnLine(i: Int): Boolean = getEllipsisCount(i) > 0
}
