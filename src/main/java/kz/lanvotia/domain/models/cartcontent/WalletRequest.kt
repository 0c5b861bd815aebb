/*
 * Token-and-type request body, serialized to JSON by a Moshi-generated adapter.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WalletRequest(
    val token: String,
    val type: String,
)
