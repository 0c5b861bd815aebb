package kz.lanvotia.marketingunits.data.model.marketing

import com.squareup.moshi.Json

/** The kind of a marketing unit as the cart API spells it. */
class MarketingUnitRequest {
    enum class Type {
        @Json(name = "gift_card") GIFT_CARD,
        @Json(name = "promo_code") PROMO_CODE,
        @Json(name = "unknown") UNKNOWN,
    }
}
