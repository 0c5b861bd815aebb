package app.banners

import app.core.NavigationDefaults
import app.product.ui.BannerUi
import kz.lanvotia.mobile.model.configDiscovery.banners.Banner

object BannerMapper {

    /**
     * Maps a banner to its UI model, or null when it has no image
     */
    fun Banner.toBannerModel(): BannerUi? {
        // Banners with neither image URL are dropped so no empty image is shown.
        if (imgMobileUrl.isNullOrEmpty() && imgUrl.isNullOrEmpty()) {
            return null
        }

        return BannerUi(
            id = bannerId,
            title = title ?: "",
            imgUrl = (imgMobileUrl ?: imgUrl)?.let { url ->
                if (url.startsWith("http")) {
                    url
                } else {
                    "https://" +
                        (if (NavigationDefaults.enabled) "www.shop.example" else "next-dev.shop.example") +
                        "/" +
                        url
                }
            } ?: "",
            imgSuperAppUrl = imgSuperAppUrl ?: "",
            isLogoStyleLight = logoStyle == "light",
            bannerType = bannerType ?: "",
            url = web?.url ?: "",
            primaryId = catalog?.id ?: "",
            sku = product?.sku ?: "",
            dataMapList = catalog?.filter?.dataMapList ?: emptyList(),
            excludedCities = excludedCities ?: emptyList(),
        )
    }
}
