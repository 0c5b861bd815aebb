/*
 * Holds the display data for a sticker: its title and its ARGB background and text colors.
 */
package app.resources3

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Immutable

/**
 * Declaring the model immutable lets Compose treat it as stable and skip recomposition when an
 * equal model comes in.
 */
@Immutable
data class StickerUIModel(
    val title: String,
    @ColorInt val backgroundColor: Int,
    @ColorInt val textColor: Int,
) {
    companion object {
        // The same preview model shown twice
        @VisibleForTesting
        val previewModels: List<StickerUIModel> =
            StickerUIModel(
                title = "StickerUIModel",
                backgroundColor = 0xFFF4F4F4.toInt(),
                textColor = 0xFFFC6B3F.toInt()
            ).let { listOf(it, it) }

        /** No stickers. */
        val empty: List<StickerUIModel> = emptyList()
    }
}
