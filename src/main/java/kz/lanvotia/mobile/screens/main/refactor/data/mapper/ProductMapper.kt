package kz.lanvotia.mobile.screens.main.refactor.data.mapper

import android.content.Context
import app.core.NavigationDefaults
import app.ui.components.DurationPaymentPLP
import app.ui.components.ProductPlpItem
import app.ui.components.StickerPlp
import formatting.PriceFormatter
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.Sticker
import kz.lanvotia.mobile.R

/**
 * A product of the store's feeds (recommendation blocks, the endless list, the wish list) as the
 * card of a list shows it: prices formatted with the currency, images at the API's 800x800 size,
 * its stickers, the monthly payment when one is known, the rating out of 5.
 * [action] names the block the product came from (its title), when it came from one.
 */
object ProductMapper {

    fun toProductPLP(product: ProductCC, context: Context, isRemarked: Boolean = false, action: String? = null): ProductPlpItem {
        val price = PriceFormatter.formatPrice(product.price, true)
        // an old price equal to the price is no old price
        val oldPrice = product.oldPrice?.takeIf { it.isNotBlank() && it != product.price }?.let { PriceFormatter.formatPrice(it, true) }
        val type = product.type.orEmpty()
        // the same hosts and paths as the store's other product cards
        val host = result.HostUtils.local(if (NavigationDefaults.enabled) "https://api.shop.example/" else "https://bapi.shop.example/")
        val images = product.images.orEmpty().map { image ->
            when {
                image.isBlank() -> ""
                image.startsWith("http") -> image
                type == "service" -> "${host}f3/api/v1/images/$image.jpg"
                else -> "${host}f3/api/v1/images/800/800/$image.jpg"
            }
        }
        val reviews = product.reviews ?: 0
        return ProductPlpItem(
            isInCart = product.isInCart == true,
            isInWishList = product.isInWishList == true,
            price = price,
            oldPrice = oldPrice,
            sku = product.sku.orEmpty(),
            images = images.toImmutableList(),
            type = type,
            isService = type == "service",
            hasGift = product.promotionTypes?.contains("gift") == true,
            hasSet = product.promotionTypes?.contains("set") == true,
            showcase = product.showcase == true,
            isPreorder = product.isPreorder == true,
            preorderQuantity = product.preOrderQuantity ?: 0,
            quantityMeasurement = "${product.quantity ?: 1} ${product.unitMeasurement?.name ?: context.getString(R.string.item)}",
            title = product.title.orEmpty(),
            // the store rates out of 100
            rating = "%.1f".format((product.rating ?: 0) / 20.0f),
            reesBlockId = product.reesBlockId.orEmpty(),
            reesBlockTitle = action ?: product.reesBlockTitle.orEmpty(),
            stickers = product.stickers.orEmpty().map(::sticker).toImmutableList(),
            customStickers = product.customStickers.orEmpty().map(::sticker).toImmutableList(),
            loanPayment = product.longPaymentProduct?.let { DurationPaymentPLP(type = it.type, monthlyAmount = it.monthlyAmount, months = it.months) },
            brand = product.brand.orEmpty(),
            categories = product.categories.orEmpty().toImmutableList(),
            reviewsCount = reviews,
            bonusAmount = null,
            creditField = null,
            showCaseTitle = context.getString(R.string.showcase),
            kaspiInstallmentInfo = product.kaspiInstallmentInfo,
            isAvailable = product.isAvailable,
            image = product.image,
            isRees = product.reesBlockId != null,
            response = product,
            hasExpressDelivery = product.deliveryInfo?.hasExpressDelivery == true,
            hasFastDelivery = product.deliveryInfo?.hasFastDelivery == true,
            fastDeliveryDateInfo = null,
        )
    }

    private fun sticker(sticker: Sticker) = StickerPlp(
        title = sticker.title.orEmpty(),
        backgroundColor = sticker.backgroundColor.orEmpty(),
        textColor = sticker.textColor.orEmpty(),
    )
}

/** The same mapping under the name the endless list and the wish list call it by. */
object ProductPlpMapper {
    fun toProductPLP(ccDetail: ProductCC, context: Context, isRemarked: Boolean = false, action: String? = null): ProductPlpItem =
        ProductMapper.toProductPLP(ccDetail, context, isRemarked, action)
}
