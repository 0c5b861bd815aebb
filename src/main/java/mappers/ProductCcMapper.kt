package mappers

import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.domain.models.products.ProductCC

/** The product page's product as the cart's product (ProductCC): what the cart and its analytics read. */
fun ProductDetails.toProductCc(): ProductCC = ProductCC(
    sku = sku,
    type = type,
    title = title,
    model = model,
    brand = brand?.title,
    brandCode = brand?.code,
    categories = categories,
    categoriesRu = categoriesRu,
    price = price,
    priceUsd = priceUSD,
    oldPrice = oldPrice,
    discount = discount,
    image = image,
    images = images,
    isAvailable = isAvailable,
    onlyPrepayment = onlyPrepayment,
    uri = uri,
    cashback = cashback,
    unitMeasurement = unitMeasurement,
    merchant = merchantProduct,
    isPreorder = isPreorder,
)

object ProductCcMapper {
    fun map(details: ProductDetails): ProductCC = details.toProductCc()

    fun toProductCc(details: ProductDetails?): ProductCC? = details?.toProductCc()
}
