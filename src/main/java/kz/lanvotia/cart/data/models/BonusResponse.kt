/*
 * Describes the bonus payload that Moshi reads from JSON. At the top is a summary of amounts and
 * dates, with an optional table of rows, and each row may point to a marketing event that holds a
 * nested partialPaymentBonuses object. Every property is nullable, so a missing key leaves a null
 * field and never fails parsing. Each @Json name matches its JSON key one to one; only return
 * differs, because return is a Kotlin keyword and the property is called returnValue. The classes
 * hold no logic, and each level is read and written by its own adapter.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the companion class BonusResponseJsonAdapter instead of
 * reflection. Only nearestSum and status have default values, which is why that adapter tracks
 * their presence with a bit mask.
 */
@JsonClass(generateAdapter = true)
class BonusResponse(
    @Json(name = "accumulatedPurchases")
    val accumulatedPurchases: Int?,
    @Json(name = "activityDate")
    val activityDate: String?,
    @Json(name = "bonusAccessible")
    val bonusAccessible: Int?,
    @Json(name = "bonusNotAccessible")
    val bonusNotAccessible: Int?,
    @Json(name = "bonusTable")
    val bonusTable: BonusTableResponse?,
    @Json(name = "leftToAccumulate")
    val leftToAccumulate: Int?,
    @Json(name = "return")
    val returnValue: String?,
    @Json(name = "nearestEndDate")
    val nearestEndDate: String?,
    @Json(name = "nearestSum")
    val nearestSum: String? = null,
    @Json(name = "status")
    val status: String? = null,
) {
    /**
     * bonusTable is a JSON object that wraps the bonusTableRows array, not a bare array, so it
     * needs this extra level.
     */
    @JsonClass(generateAdapter = true)
    class BonusTableResponse(
        @Json(name = "bonusTableRows")
        val bonusTableRows: List<BonusTableRowResponse>?,
    ) {
        @JsonClass(generateAdapter = true)
        class BonusTableRowResponse(
            @Json(name = "accessible")
            val accessible: Boolean?,
            @Json(name = "endDate")
            val endDate: String?,
            @Json(name = "marketingEvent")
            val marketingEvent: MarketingEventResponse?,
            @Json(name = "startDate")
            val startDate: String?,
            @Json(name = "sum")
            val sum: Int?,
        ) {
            @JsonClass(generateAdapter = true)
            class MarketingEventResponse(
                @Json(name = "marketingEventID")
                val marketingEventID: String?,
                @Json(name = "marketingEventName")
                val marketingEventName: String?,
                @Json(name = "partialPaymentBonuses")
                val partialPaymentBonuses: PartialPaymentBonusesResponse?,
            ) {
                /**
                 * All seven fields, including the four Booleans, are kept exactly as received;
                 * nothing here interprets them.
                 */
                @JsonClass(generateAdapter = true)
                class PartialPaymentBonusesResponse(
                    @Json(name = "declaredType")
                    val declaredType: String?,
                    @Json(name = "globalScope")
                    val globalScope: Boolean?,
                    @Json(name = "name")
                    val name: String?,
                    @Json(name = "nil")
                    val nil: Boolean?,
                    @Json(name = "scope")
                    val scope: String?,
                    @Json(name = "typeSubstituted")
                    val typeSubstituted: Boolean?,
                    @Json(name = "value")
                    val value: Boolean?,
                )
            }
        }
    }
}
