/*
 * Describes a cart's JSON form: city, service point, timestamps, product and promotion lists,
 * counts and marketing units. Only id is required; every other field is nullable and defaults to
 * null. updated_at keeps its JSON spelling as the property name.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class CreateCartRequest(@Json(name = "city_id") val cityId: String? = null,
                        @Json(name = "created_at") val createdAt: String? = null,
                        @JvmField val id: String,
                        @Json(name = "marketing_units") val marketingUnits: MarketingUnits? = null,
                        @Json(name = "new_products_count") val newProductsCount: Int? = null,
                        @Json(name = "product_count") val productCount: Int? = null,
                        val products: List<ProductCC>? = null,
                        val promotions: List<Promotion>? = null,
                        @Json(name = "service_point_id") val servicePointId: String? = null,
                        val updated_at: String? = null, ) : BaseResponse()
