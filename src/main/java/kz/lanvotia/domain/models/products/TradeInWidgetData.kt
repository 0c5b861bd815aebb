/*
 * Pairs a widget name with its TradeInInfo payload; EMPTY holds nulls for both, and SAMPLE builds
 * a cart instance that leaves the remaining TradeInInfo parameters to their defaults.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonClass

/**
 * The annotation lets Moshi find TradeInWidgetDataJsonAdapter by name.
 */
@JsonClass(generateAdapter = true)
data class TradeInWidgetData(
    val name: String?,
    val value: TradeInInfo?
) {
    companion object {
        val EMPTY = TradeInWidgetData(
            name = null,
            value = null
        )

        val SAMPLE = TradeInWidgetData(
            name = "cart",
            value = TradeInInfo(
                deviceId = "",
                deviceImei = "",
                tradeUpModel = "",
                tradeUpPrice = "10000",
                totalPrice = "AirPods (Gen2) Wireless Charge White (MRXJ2)",
                model = null,
                modelData = null,
                price = "10000",
                tradeInPrice = "Q",
                topUpPrice = ""
            )
        )
    }
}
