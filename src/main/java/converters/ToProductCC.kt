package converters

import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.technoservice.TechnoServiceEntity

/** A techno service offered with a cart line as the product its analytics report. */
fun TechnoServiceEntity.toProductCC() = ProductCC(
    sku = sku,
    title = title,
    price = price.toString(),
    oldPrice = oldPrice?.toString(),
    type = type,
    image = image,
)

/** A service packet offered with a cart line as the product its analytics report. */
fun Packet.toProductCC() = ProductCC(
    sku = sku,
    title = title,
    price = price?.toString(),
    oldPrice = oldPrice?.toString(),
    type = type,
    images = images,
    categories = categories,
)
