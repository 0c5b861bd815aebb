package kz.lanvotia.mobile.data.model

import jq.j_2

/**
 * No constructor arguments; the map is set after construction.
 */
@j_2(generateAdapter = true)
class SubCategoryFilter {
    /**
     * Starts as an empty map so it is never null after construction.
     */
    var dataMap: Map<String, List<SubCategoryFilterOption>> = HashMap()
}
