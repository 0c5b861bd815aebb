package algolia

import analytics.AppAnalytics

/** Reports clicks on products found by a search (the product page sends them when opened from search results). */
class AlgoliaClickAnalytics(val analytics: AppAnalytics)
