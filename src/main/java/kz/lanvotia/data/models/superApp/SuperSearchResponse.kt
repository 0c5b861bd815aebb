/*
 * Models a search reply: a query list plus three result groups under separate keys, any of which
 * may be absent and thus null.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SuperSearchResponse(
    @Json(name = "queries") val queries: List<SearchQueryResponse>?,
    @Json(name = "lanvotia_results") val lanvotiaResults: ClientResults?,
    @Json(name = "airba_marketplace_results") val airbaResults: ClientResults?,
    @Json(name = "airba_fresh_results") val freshResults: ClientResults?
)
