/*
 * Maps recommended stickers to StickerUiModel values, dropping any sticker without a title and
 * using fixed fallback colors when a color string cannot be parsed.
 */
package app.recommendation2

import app.resources3.StickerUiModel
import app.util.AppUtils
import android.graphics.Color
import kz.lanvotia.cart.recommendation.model.RecommendedStickerUI

fun List<RecommendedStickerUI>.mapToStickers(): ArrayList<StickerUiModel> {
    // Wrapped in ArrayList because the function promises a mutable ArrayList rather than the
    // read-only list mapNotNull returns.
    return ArrayList(
        this
            .mapNotNull { recommendedSticker ->
                recommendedSticker.title?.let { title ->
                    val backgroundColor: Int =
                        AppUtils.parseColorOrNull(recommendedSticker.backgroundColor)
                            ?: Color.parseColor("#F4F4F4")
                    val textColor: Int =
                        AppUtils.parseColorOrNull(recommendedSticker.textColor)
                            ?: Color.parseColor("#FC6B3F")
                    StickerUiModel(
                        title = title,
                        backgroundColor = backgroundColor,
                        textColor = textColor
                    )
                }
            }
    )
}
