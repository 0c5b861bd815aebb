/*
 * Models an auth message: an OP string plus a nested PayLoad holding a token, as two JSON fields.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthPayload(
    @Json(name = "OP") val op: String,
    @Json(name = "payload") val payload: PayLoad
){
    @JsonClass(generateAdapter = true)
    class PayLoad(
        @Json(name = "token") val token: String
    )
}
