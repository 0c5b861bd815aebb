/*
 * Builds and styles product stickers. toSticker collects the product's own stickers and puts
 * status stickers derived from its flags in front of them. toStickerColors turns stickers into UI
 * models with fallback colors. filterStickers splits a list by slug into two groups that do not
 * overlap.
 */
package app.mapping

import android.graphics.Color

import app.resources3.StickerUiModel
import app.util.AppUtils.parseColorOrNull

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.domain.models.productdetails.Sticker
import kz.lanvotia.mobile.R

import network.StringResources

/**
 * Stickers with a null title are dropped. For the rest, each color falls back to a fixed hex value
 * when parseColorOrNull returns null.
 */
fun List<Sticker>.toStickerColors(): ArrayList<StickerUiModel> = mapNotNullTo(ArrayList()) { sticker ->
    sticker.title?.let {
        StickerUiModel(
            backgroundColor = parseColorOrNull(sticker.backgroundColor)
                ?: Color.parseColor("#F4F4F4"),
            textColor = parseColorOrNull(sticker.textColor)
                ?: Color.parseColor("#FC6B3F"),
            title = sticker.title.orEmpty()
        )
    }
}

suspend fun ProductDetails.toSticker(languageResources: StringResources): ArrayList<Sticker> {
    // The list starts as a copy of the product's own stickers. Each flag below then puts its
    // sticker in front, so with every flag set the order is: not-available, local-or-credit, new,
    // showcase, then the product's own stickers.
    var productItem = arrayListOf<Sticker>()
    stickers.orEmpty().also {
        productItem.addAll(it)
    }
    if (showcase == true) {
        val sticker = Sticker(
            title = languageResources.getString(R.string.showcase),
            backgroundColor = "#F4F4F4",
            textColor = "#F6666F",
        )
        val item = listOf(sticker).orEmpty()
        productItem = item.plus(productItem) as ArrayList<Sticker>
    }

    if (isNew == true) {
        val sticker = Sticker(
            title = languageResources.getString(R.string.new_product),
            backgroundColor = "#42BBF8",
            textColor = "#FFFFFF",
        )
        val item = listOf(sticker).orEmpty()
        productItem = item.plus(productItem) as ArrayList<Sticker>
    }

    if (onlyPrepayment == true) {
        val sticker = Sticker(
            title = languageResources.getString(R.string.local_or_credit),
            backgroundColor = "#F4F4F4",
            textColor = "#F6666F",
        )
        val item = listOf(sticker).orEmpty()
        productItem = item.plus(productItem) as ArrayList<Sticker>
    }

    // This sticker is added only when the product is neither available nor on preorder. Because it
    // is added last, it ends up first.
    if (!isAvailable && !isPreorder) {
        val sticker = Sticker(
            title = languageResources.getString(R.string.not_available),
            backgroundColor = "#8E979F",
            textColor = "#FFFFFF",
        )
        val item = listOf(sticker).orEmpty()
        productItem = item.plus(productItem) as ArrayList<Sticker>
    }

    return productItem
}

/**
 * When the flag is true, only stickers whose slug contains installment or main are kept. When it
 * is false, exactly the other stickers are kept, so a sticker with a null slug always falls into
 * the false branch.
 */
fun ArrayList<Sticker>.filterStickers (isHDStickerVisible: Boolean): ImmutableList<Sticker> {
   return  if (isHDStickerVisible) {
       filter {
           it.slug?.contains(INSTALLMENT) ?: false ||
           it.slug?.contains(MAIN) ?: false
       }.toImmutableList()
   } else {
       filter {
           it.slug?.contains(INSTALLMENT) != true &&
           it.slug?.contains(MAIN) != true
       }.toImmutableList()
   }
}

/**
 * These are matched as substrings, so any slug that contains them, such as mainpage, also counts.
 */
const val INSTALLMENT = "installment"
const val MAIN = "main"
