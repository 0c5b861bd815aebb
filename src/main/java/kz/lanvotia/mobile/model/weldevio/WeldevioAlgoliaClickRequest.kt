/*
 * Holds a click report: object IDs with their positions, plus a source and a source query ID;
 * every field is nullable and has no default.
 */
package kz.lanvotia.mobile.model.weldevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WeldevioAlgoliaClickRequest(
    @Json(name = "objectIDs")
    val objectIDs: List<String>?,
    @Json(name = "positions")
    val positions: List<Int>?,
    @Json(name = "source")
    val source: String?,
    @Json(name = "source_query_id")
    val sourceQueryId: String?,
)
