/*
 * Request body naming the project, serialized under the JSON key project_id.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetAuthTokenRequest(
    @Json(name = "project_id")
    val projectId: String
)
