/*
 * Turns server Promotion records into PromotionUi models, making relative image paths absolute and
 * defaulting absent text to empty strings.
 */
package app.banners

import app.core.NavigationDefaults
import app.product.ui.PromotionUi
import kz.lanvotia.mobile.model.configDiscovery.promos.Promotion

object PromotionMapper {

    /**
     * Render UI model from server DTO
     */
    fun Promotion.toPromotionModel(): PromotionUi {
        // Unlike the banner mapping, this never returns null. A missing imgUrl gives an empty
        // imageUrl, and a path not starting with http gets https and the NavigationDefaults-chosen
        // host in front.
        return PromotionUi(
            id = promotionId,
            title = title ?: "",
            description = description ?: "",
            imageUrl = imgUrl?.let { url ->
                if (url.startsWith("http")) {
                    url
                } else {
                    "https://" +
                        (if (NavigationDefaults.enabled) "www.shop.example" else "next-dev.shop.example") +
                        "/" +
                        url
                }
            } ?: "",
            promotionUrl = promotionUrl
        )
    }
}
