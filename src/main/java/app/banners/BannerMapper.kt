/*
 * Turns server Banner records into BannerUi display models, dropping banners with no image and
 * making relative image paths absolute.
 */
package app.banners

import app.core.NavigationDefaults
import app.product.ui.BannerUi
import kz.lanvotia.mobile.model.configDiscovery.banners.Banner

object BannerMapper {

    /**
     * Maps a banner to its UI model, or null when it has no image
     */
    fun Banner.toBannerModel(): BannerUi? {
        // Returns null only when both image fields are null or empty, so any banner past this
        // check has a non-empty URL to use.
        if (imgMobileUrl.isNullOrEmpty() && imgUrl.isNullOrEmpty()) {
            return null
        }

        // The mobile image is used unless it is empty. A path not starting with http gets https,
        // the host chosen by NavigationDefaults.enabled and a slash in front, so img/a.png becomes
        // an absolute URL. isLight is true only for exactly light.
        return BannerUi(
            id = bannerId,
            title = title ?: "",
            imageUrl = (imgMobileUrl?.takeUnless { it.isEmpty() } ?: imgUrl)?.let { url ->
                if (url.startsWith("http")) {
                    url
                } else {
                    "https://" +
                        (if (NavigationDefaults.enabled) "www.shop.example" else "next-dev.shop.example") +
                        "/" +
                        url
                }
            } ?: "",
            imageSuperAppUrl = imgSuperAppUrl ?: "",
            isLight = logoStyle == "light",
            type = bannerType ?: "",
            webUrl = web?.url ?: "",
            catalogId = catalog?.id ?: "",
            productSku = product?.sku ?: "",
            dataMapList = catalog?.filter?.dataMapList ?: emptyList(),
            excludedCities = excluded_cities ?: emptyList(),
        )
    }
}
