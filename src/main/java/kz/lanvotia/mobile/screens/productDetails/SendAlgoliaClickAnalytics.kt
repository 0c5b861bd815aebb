/*
 * Turns the screen's Algolia analytics parameters into a click event and sends it.
 */
package kz.lanvotia.mobile.screens.productDetails

import algolia.AlgoliaClickEvent

private suspend fun ProductDetailsViewModel.sendAlgoliaClickAnalytics(
    algoliaAnalyticsData: ProductDetailsParams.AlgoliaAnalytics
)= algoliaClickAnalytics(
    AlgoliaClickEvent(
        objectID = algoliaAnalyticsData.objectId,
        position = algoliaAnalyticsData.position.inc(),
        queryID = algoliaAnalyticsData.queryId,
        indexName = algoliaAnalyticsData.indexName
    )
)
