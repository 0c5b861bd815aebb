package palette

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Text and line colours of a palette (colors.PDSColors.neutralColors). */
@Immutable
class NeutralColors(
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val textBlack20: Color,
    val line: Color,
    val lineFiltersReset: Color,
) {
    val neutral07: Color get() = textPrimary
}
