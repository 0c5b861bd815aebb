package kz.lanvotia.domain.models.cpms

import json.JsonClass

@JsonClass(generateAdapter = true)
class ProductInfo(
    val sku: String,
    val amount: Int,
    val price: Int,
    val quantity: Int
)
