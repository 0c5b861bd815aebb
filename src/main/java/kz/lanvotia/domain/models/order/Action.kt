/*
 * Holds an action's id, pkey, type, url and qr_token_url, all nullable. Implementing Serializable
 * lets instances go through Java object serialization.
 */
package kz.lanvotia.domain.models.order

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Action(

    @Json(name = "id")
    val id: Int?,

    @Json(name = "pkey")
    val pkey: String?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "url")
    val url: String?,

    @Json(name = "qr_token_url")
    val qrTokenUrl: String?,

) : Serializable
