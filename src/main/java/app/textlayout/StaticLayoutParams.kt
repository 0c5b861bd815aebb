package app.textlayout

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

/**
 * What StaticLayoutFactory builds a StaticLayout from (the fields under the letters its callers
 * read): the text and its range, paint and width, direction, alignment, line limits, ellipsis,
 * line spacing (multiplier k, extra l), justification, padding, fallback spacing, break strategy,
 * line-break styles, hyphenation and the indents.
 */
internal class StaticLayoutParams(
    val a: CharSequence,
    val b: Int,
    val c: Int,
    val d: TextPaint,
    val e: Int,
    val f: TextDirectionHeuristic,
    val g: Layout.Alignment,
    val h: Int,
    val i: TextUtils.TruncateAt?,
    val j: Int,
    val k: Float,
    val l: Float,
    val m: Int,
    val n: Boolean,
    val o: Boolean,
    val p: Int,
    val q: Int,
    val r: Int,
    val s: Int,
    val t: IntArray?,
    val u: IntArray?,
)
