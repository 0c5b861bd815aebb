/*
 * Groups gift cards and a promocode; both default to null, so either JSON key may be absent.
 */
package kz.lanvotia.domain.models.cartcontent.marketing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MarketingUnits(
    @Json(name = "giftcards")
    val giftcards: List<Giftcard>? = null,
    @Json(name = "promocode")
    val promocode: Promocode? = null
) : Serializable
