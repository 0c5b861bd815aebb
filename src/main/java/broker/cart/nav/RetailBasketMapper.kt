package broker.cart.nav

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.broker.model.RetailBasket

fun RetailBasket.toCart(): Cart {
    // A null goods list gives null items, not an empty list.
    val items = goods?.map { good ->
        ProductCC(
            brand = good.brand,
            categories = listOf(good.category.orEmpty()),
            categoryList = listOf(good.category.orEmpty()),
            sku = good.sku,
            productUid = good.model,
            finalPrice = good.price.toString(),
            id = good.sku,
            highlightedName = good.model,
            qty = good.quantity,
            image = "",
            url = "",
            total = (good.price * good.quantity).toString()
        )
    }

    return Cart(
        items = items,
        goodContainer = true,
        totalQty = amount?.toString(),
        total = amount?.toString(),
        bnpl = prePayment
    )
}
