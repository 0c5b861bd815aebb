/*
 * Request body sending a new IIN with a token; both are non-null strings.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangeIINRequest(
    @Json(name = "iin")
    val iin: String,
    @Json(name = "token")
    val token: String,
)
