package app.textlayout

import android.text.Layout.Alignment

/**
 * Alignments resolved once by name at first use, so a missing enum constant never fails at
 * runtime.
 */
internal object TextAlignments {
    val leftAlignment: Alignment
    val rightAlignment: Alignment

    init {
        // Looked up by name; ALIGN_NORMAL is used when a constant is missing.
        var start: Alignment = Alignment.ALIGN_NORMAL
        var end: Alignment = Alignment.ALIGN_NORMAL
        // If a name is absent, that side keeps ALIGN_NORMAL.
        for (alignment in Alignment.entries) {
            when (alignment.name) {
                "ALIGN_LEFT" -> start = alignment
                "ALIGN_RIGHT" -> end = alignment
            }
        }
        leftAlignment = start
        rightAlignment = end
    }
}
