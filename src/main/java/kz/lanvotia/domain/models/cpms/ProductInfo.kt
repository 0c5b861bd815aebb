package kz.lanvotia.domain.models.cpms

import json.JsonClass

@JsonClass(generateAdapter = true)
class ProductInfo(
    val sku: String,
    val firstCount: Int,
    val secondCount: Int,
    val thirdCount: Int
)
