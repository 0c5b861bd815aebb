package mappers

import android.graphics.Color
import app.resources3.StickerUIModel
import app.util.AppUtils
import kz.lanvotia.domain.models.productdetails.Sticker

/** List conversions for the product cards. */
object ListUtils {
    /**
     * The product's stickers as the cards draw them: those with a title, in their own colours, or
     * the light background and orange text where a colour is missing or unreadable.
     */
    fun mapStickers(stickers: List<Sticker>): List<StickerUIModel> = stickers.mapNotNull { sticker ->
        sticker.title?.let { title ->
            StickerUIModel(
                title = title,
                backgroundColor = AppUtils.parseColorOrNull(sticker.backgroundColor) ?: Color.parseColor("#F4F4F4"),
                textColor = AppUtils.parseColorOrNull(sticker.textColor) ?: Color.parseColor("#FC6B3F"),
            )
        }
    }
}
