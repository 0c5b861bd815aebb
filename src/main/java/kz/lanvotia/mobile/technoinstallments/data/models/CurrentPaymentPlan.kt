package kz.lanvotia.mobile.technoinstallments.data.models

import jq.f_2
import jq.j_2
import java.util.Date

/**
 * The Date parsing format depends on the Date adapter registered with Moshi.
 */
@j_2(generateAdapter = true)
class CurrentPaymentPlan(
    @f_2(name = "amount") val amount: Double?,
    @f_2(name = "currency") val currency: String?,
    @f_2(name = "date") val date: Date?,
    @f_2(name = "penalty") val penalty: Int?,
    @f_2(name = "status") val status: String?,
    @f_2(name = "totalAmount") val totalAmount: Double?,
    @f_2(name = "paymentKey") val paymentKey: String?,
    @f_2(name = "fullPaymentKey") val fullPaymentKey: String?
)
