/*
 * Holds trade-in data read from and written to JSON: device identifiers, several price figures
 * kept as strings, a grade, document references, contact details and a nested ModelData block.
 * Every top-level property is nullable with a null default, so a partial object still yields an
 * instance.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TradeInInfo(
    @Json(name = "device_id") val deviceId: String? = null,
    @Json(name = "device_imei") val deviceImei: String? = null,
    @Json(name = "trade_up_model") val tradeUpModel: String? = null,
    @Json(name = "trade_up_price") val tradeUpPrice: String? = null,
    @Json(name = "total_price") val totalPrice: String? = null,
    @Json(name = "model") val model: String? = null,
    @Json(name = "modelData") val modelData: ModelData? = null,
    @Json(name = "price") val price: String? = null,
    @Json(name = "trade_in_price") val tradeInPrice: String? = null,
    @Json(name = "top_up_price") val topUpPrice: String? = null,
    @Json(name = "grade") val grade: String? = null,
    @Json(name = "certificate") val certificate: String? = null,
    @Json(name = "signedDocumentUrl") val signedDocumentUrl: String? = null,
    @Json(name = "final_price") val finalPrice: Boolean? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phone") val phone: String? = null
) : Serializable {

    companion object {
        init {
            // An instance with empty strings is built once at class load and not kept
            TradeInInfo(
                deviceId = "",
                deviceImei = "",
                tradeUpModel = "",
                tradeUpPrice = null,
                model = "",
                price = null,
                topUpPrice = null,
                grade = ""
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class ModelData(
        val brand: String?,
        val category: String?,
        val model: String?,
        val other: String?,
        val color: String?,
        val code: String?
    ): Serializable
}
