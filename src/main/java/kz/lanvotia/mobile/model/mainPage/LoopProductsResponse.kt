/*
 * Response model with a nullable product list and one optional Additional block that may hold a
 * banner or a promotion. Moshi generates an adapter for each class.
 */
package kz.lanvotia.mobile.model.mainPage

import com.squareup.moshi.JsonClass

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.model.BaseResponse
import kz.lanvotia.mobile.model.configDiscovery.banners.Banner
import kz.lanvotia.mobile.model.configDiscovery.promos.Promotion

@JsonClass(generateAdapter = true)
class LoopProductsResponse(
    val items: List<ProductCC>?,
    val additional: Additional?
):BaseResponse(){

    @JsonClass(generateAdapter = true)
    class Additional(
        val banner: Banner? = null,
        val promotion: Promotion? = null
    )

}
