/*
 * Turns a retail basket into an offline Cart, mapping each good to a ProductCC with blank image
 * and uri, and using the basket amount as both subtotal and grand total.
 */
package broker.cart.nav

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.broker.model.RetailBasket

fun RetailBasket.toCart(): Cart {
    // A null goods list gives a Cart with null products, and a null category becomes a one-item
    // list holding an empty string.
    val items = goods?.map { good ->
        ProductCC(
            brand = good.brand,
            categories = listOf(good.category.orEmpty()),
            categoriesRu = listOf(good.category.orEmpty()),
            sku = good.sku,
            model = good.model,
            price = good.price.toString(),
            itemId = good.sku,
            title = good.model,
            quantity = good.quantity,
            image = "",
            uri = "",
            totalPrice = (good.price * good.quantity).toString()
        )
    }

    return Cart(
        cartProducts = items,
        isOfflineCart = true,
        subTotalSum = amount?.toString(),
        grandTotalSum = amount?.toString(),
        prePayment = prePayment
    )
}
