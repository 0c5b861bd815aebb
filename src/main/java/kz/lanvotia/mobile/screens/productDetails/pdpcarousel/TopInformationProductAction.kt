/*
 * Builds an action that turns a product summary into a ProductCC and passes it, with the summary's
 * availability flag, to an add callback.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import pdpinfo.ProductSummary
import kz.lanvotia.domain.models.products.Color
import kz.lanvotia.domain.models.products.ProductCC

class TopInformationProductAction(private val onAdd: (ProductCC, Boolean) -> Unit, private val item: ProductSummary) : () -> Unit {
    /**
     * The run and let blocks both just rebind the same summary, and the inner item shadows the
     * field.
     */
    override fun invoke() = onAdd(item.run { item.let { item ->
        ProductCC(
            count = item.count,
            brandCode = item.brandCode,
            brand = item.brand,
            type = item.type,
            stickers = item.stickers,
            // A color object is always built, with empty fields when the product has no color
            color = Color(item.color?.code, item.color?.colorType?.toInt(), item.color?.hex, item.color?.title),
            price = item.price
        )
    }
    }, item.isAvailable)
}
