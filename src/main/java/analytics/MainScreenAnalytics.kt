package analytics

import analytics.event.EventData
import kz.lanvotia.domain.models.products.ProductCC

/**
 * The main page's analytics: views and taps of its blocks (banners, fast links) by position, and
 * events about one product of its feeds; [viewedListIds] keeps the recommendation blocks already
 * reported as viewed.
 */
class MainScreenAnalytics(val analytics: AppAnalytics) {

    val viewedListIds: MutableSet<String> = mutableSetOf()

    fun trackView(position: Int?, id: String?, name: String?, type: String) =
        analytics.track(EventData("view_promotion", block(position, id, name, type)))

    fun trackClick(position: Int?, id: String?, name: String?, type: String) =
        analytics.track(EventData("select_promotion", block(position, id, name, type)))

    fun track(product: ProductCC, event: String) = analytics.track(EventData(event, item(product)))

    fun trackProductEvent(product: ProductCC, event: String) = track(product, event)

    fun linkClick(product: ProductCC, event: String) = track(product, event)

    private fun block(position: Int?, id: String?, name: String?, type: String): Map<String, Any?> =
        mapOf("creative_slot" to position, "promotion_id" to id, "promotion_name" to name, "creative_name" to type)

    private fun item(product: ProductCC): Map<String, Any?> =
        mapOf("item_id" to product.sku, "item_name" to product.title, "item_list_id" to product.reesBlockId)
}
