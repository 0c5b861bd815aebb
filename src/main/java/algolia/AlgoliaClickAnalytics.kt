package algolia

import analytics.AppAnalytics
import analytics.event.EventData

/** Reports clicks on products found by a search (the product page sends them when opened from search results). */
class AlgoliaClickAnalytics(val analytics: AppAnalytics) {
    operator fun invoke(event: AlgoliaClickEvent) = analytics.track(
        EventData("click", mapOf("objectID" to event.objectID, "position" to event.position, "queryID" to event.queryID, "index" to event.indexName))
    )
}
