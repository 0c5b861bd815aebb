/*
 * Models a loan calculator response with two optional lists, installments and loans. Each entry
 * gives a month count and the credit products offered for it. Moshi maps the JSON names, including
 * the snake_case ones, through @Json.
 */
package kz.lanvotia.mobile.model.checkout.credit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class LoanCalculator(
    @Json(name = "installments") val installments: List<Credit>?,
    @Json(name = "loans") val loans: List<Credit>?
) : BaseResponse() {

    /**
     * One term option. Its adapter requires month, while products may be null.
     */
    @JsonClass(generateAdapter = true)
    class Credit(
        @Json(name = "month") val month: Int,
        @Json(name = "products") val products: List<Product>?
    ) {

        /**
         * Fields without defaults become null when their key is absent from the JSON. broker and
         * isEnabled default to null and priority to 0, so only these three are tracked by the
         * adapter's bitmask.
         */
        @JsonClass(generateAdapter = true)
        class Product(
            @Json(name = "code") val code: String?,
            @Json(name = "created") val created: String?,
            @Json(name = "for_calculator") val forCalculator: Boolean?,
            @Json(name = "id") val id: String?,
            @Json(name = "max_amount") val maxAmount: Int?,
            @Json(name = "min_amount") val minAmount: Int?,
            @Json(name = "monthly_amount") val monthlyAmount: Int?,
            @Json(name = "name") val name: String?,
            @Json(name = "note") val note: String?,
            @Json(name = "partner_code") val partnerCode: String?,
            @Json(name = "rate") val rate: Double?,
            @Json(name = "term") val term: Int?,
            @Json(name = "type") val type: String?,
            @Json(name = "updated") val updated: String?,

            @Json(name = "broker") val broker: Boolean? = null,
            @Json(name = "is_enabled") val isEnabled: Boolean? = null,
            @Json(name = "priority") val priority: Int = 0
        ) : Serializable

    }
}
