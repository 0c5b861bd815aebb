/*
 * Describes the JSON response that lists broker participants, installment plans and loan plans,
 * where each plan groups products under a month count. Every property, nested ones included, is
 * nullable, so an absent or null key yields null instead of a parse error. Here product
 * monthly_amount is a Double, unlike the Int monthlyAmount in Broker.Product.
 */
package kz.lanvotia.broker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrokerResponse(

    @Json(name = "broker_participants")
    val brokerParticipants: List<BrokerParticipantsResponse>?,

    @Json(name = "installments")
    val installments: List<InstallmentsResponse>?,

    @Json(name = "loans")
    val loans: List<LoansResponse>?,
) {
    @JsonClass(generateAdapter = true)
    class BrokerParticipantsResponse(
        @Json(name = "code")
        val code: String?,

        @Json(name = "name")
        val name: String?,

        @Json(name = "image_url")
        val imageUrl: String?
    )

    @JsonClass(generateAdapter = true)
    class ProductResponse(
        @Json(name = "id")
        val id: String?,

        @Json(name = "code")
        val code: String?,

        @Json(name = "partner_code")
        val partnerCode: String?,

        @Json(name = "name")
        val name: String?,

        @Json(name = "monthly_amount")
        val monthlyAmount: Double?
    )

    /**
     * Installment and loan entries have the same shape but are separate types, and each requests
     * its own generated adapter.
     */
    @JsonClass(generateAdapter = true)
    class InstallmentsResponse(
        @Json(name = "months")
        val months: Int?,

        @Json(name = "products")
        val products: List<ProductResponse>?
    )

    @JsonClass(generateAdapter = true)
    class LoansResponse(
        @Json(name = "months")
        val months: Int?,

        @Json(name = "products")
        val products: List<ProductResponse>?
    )
}
