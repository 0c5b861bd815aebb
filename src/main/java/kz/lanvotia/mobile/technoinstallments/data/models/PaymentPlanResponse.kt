/*
 * Response model that wraps an optional list of payment plans, each paired with a partner code,
 * read from currentPlanPayments.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class PaymentPlanResponse(

    @Json(name = "currentPlanPayments")
    val currentPaymentPlans: List<CurrentPaymentPlanWithPartnerCode>?

) : BaseResponse()
