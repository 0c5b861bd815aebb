package kz.lanvotia.cart.data.mapper

import kz.lanvotia.cart.data.models.ProductInCartRequest
import kz.lanvotia.domain.models.product.ProductParams

/** The cart line change as the cart API takes it (PUT cart/api/v2/carts/products). */
fun ProductParams.toRequest(): ProductInCartRequest = ProductInCartRequest(
    product = ProductInCartRequest.MainProductRequest(
        id = product.itemId,
        sku = product.sku,
        isActive = product.isActive,
        quantity = product.quantity,
    ),
    relatedProducts = service?.map { ProductInCartRequest.RelatedProductRequest(sku = it.sku, type = it.type) },
)
