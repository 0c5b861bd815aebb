/*
 * Holds filter options grouped by string key, starting as an empty map.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubCategoryFilter {
    var dataMap: Map<String, List<SubCategoryFilterOption>> = HashMap()
}
