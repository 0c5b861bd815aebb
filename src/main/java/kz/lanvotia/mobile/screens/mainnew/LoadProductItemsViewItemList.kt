/*
 * Sends a Firebase view_item_list event the first time an item from a given block is seen. Each
 * item is converted to ProductCC, and its block id is added to the screen analytics' shared
 * viewedListIds, so later items from that block are skipped. The event carries the block title and
 * id, a USD value, the discount when it isn't zero, this one cart item and any stickers.
 */
package kz.lanvotia.mobile.screens.mainnew

import analytics.event.EventData
import app.ui.components.ProductPlpItem
import analytics.mapper.toCartItem
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.screens.profile.favorites.toProductCC
import maps.putIfNotNull

private class LoadProductItemsViewItemList(private val fragment: MainNewFragment) : (ProductPlpItem) -> Unit {
    override fun invoke(item: ProductPlpItem) {
        val analytics = fragment.mainScreenAnalytics
        val cc = item.toProductCC()
        val reesBlockId = cc.reesBlockId
        // Items without a block id send nothing and are not recorded.
        if (reesBlockId.isNullOrEmpty()) return
        if (analytics.viewedListIds.contains(reesBlockId)) return
        analytics.viewedListIds.add(reesBlockId)
        val reesBlockId2 = cc.reesBlockId
        val reesTitle = cc.reesBlockTitle
        val engine = analytics.analytics
        if (reesBlockId2.isNullOrEmpty() && reesTitle.isNullOrEmpty()) {
            engine.track(
                EventData(
                    event = "view_item",
                    attributes = mapOf<String, Any?>(
                        "item_list_name" to "infinity_scroll",
                        "item_list_id" to "infinity_scroll",
                        "items" to null
                    )
                ),
                provider = ProviderEnum.FIREBASE
            )
            return
        }
        val priceUsdValue = cc.priceUsd?.takeIf { it.isNotBlank() }?.toDouble() ?: 0.0
        val items = mutableListOf<Any>(cc.toCartItem(1L))
        val map = HashMap<String, Any>()
        putIfNotNull(map, "item_list_name", reesTitle)
        putIfNotNull(map, "item_list_id", cc.reesBlockId)
        map["currency"] = "USD"
        // A zero discount leaves the discount key out instead of sending 0.
        if (cc.discountValue() != 0.0) {
            map["discount"] = cc.discountValue()
        }
        map["value"] = priceUsdValue
        map["items"] = items
        val stickers = cc.stickers
        if (!stickers.isNullOrEmpty()) {
            // Each sticker becomes an id and title map. A null or empty sticker list adds no
            // stickers key.
            val stickerDtos = stickers.map { sticker ->
                mapOf(
                    "id" to sticker.id,
                    "title" to sticker.title
                )
            }
            putIfNotNull(map, "stickers", stickerDtos)
        }
        engine.track(
            EventData(
                event = "view_item_list",
                attributes = map
            ),
            provider = ProviderEnum.FIREBASE
        )
    }
}
