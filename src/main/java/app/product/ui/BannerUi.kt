/*
 * List item for one banner, with its images, link targets, catalog filter options and excluded
 * cities.
 */
package app.product.ui

import app.common.Labeled
import kz.lanvotia.mobile.model.configDiscovery.banners.BannerCatalogFilterOption

data class BannerUi(
    val id: String,
    val title: String,
    val imageUrl: String,
    val imageSuperAppUrl: String,
    val isLight: Boolean,
    val type: String,
    val webUrl: String,
    val catalogId: String,
    val productSku: String,
    val dataMapList: List<Map<String, BannerCatalogFilterOption>>,
    val excludedCities: List<String>
) : Labeled {
    /**
     * The adapter id is the banner id, and the label reads it back, so two banners with one id
     * share a label.
     */
    val adapterId: String = id
    override val label: String get() = adapterId
}
