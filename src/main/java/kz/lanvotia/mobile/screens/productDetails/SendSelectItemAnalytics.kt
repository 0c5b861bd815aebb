/*
 * Builds one ecommerce item from the product details and the search context, then sends it as a
 * select_item event through the view model's analytics tracker.
 */
package kz.lanvotia.mobile.screens.productDetails

import converters.ProductCcMapper
import ecommerce.EcommerceItems
import analytics.event.EventData
import kz.lanvotia.domain.models.productdetails.ProductDetails

/** Sends the select_item analytics event for the opened product. */
internal suspend fun sendSelectItemAnalytics(
    model: ProductDetailsViewModel,
    analytics: ProductDetailsParams.AlgoliaAnalytics,
    details: ProductDetails,
) {
    val tracker = model.analyticsTracker
    // The quantity is fixed at 1, and the query id, event source and position tie the item to the
    // tapped search result.
    val item = EcommerceItems.createItem(
        ProductCcMapper.map(details),
        1L,
        analytics.queryId,
        analytics.eventSource,
        analytics.position,
    )
    tracker.dispatcher.send(
        EventData(
            "select_item",
            mapOf("query_id" to analytics.queryId, "items" to arrayListOf(item)),
        ),
    )
}
