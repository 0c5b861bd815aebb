package algolia

/** A click on the product [objectID] found at [position] (from 1) by the search [queryID] in [indexName]. */
data class AlgoliaClickEvent(val objectID: String, val position: Int, val queryID: String?, val indexName: String?)
