package kz.lanvotia.mobile.technoinstallments.data.models

import jq.f_2
import jq.j_2

/**
 * All amounts are whole numbers, so fractional values in the JSON cannot be read into these
 * fields.
 */
@j_2(generateAdapter = true)
class SyraRenLoanDetails(
    @f_2(name = "amount") val amount: Int?,
    @f_2(name = "currency") val currency: String?,
    @f_2(name = "fee") val fee: Int?,
    @f_2(name = "monthlyPayment") val monthlyPayment: Int?,
    @f_2(name = "overpayment") val overpayment: Int?,
    @f_2(name = "payType") val payType: String?,
    @f_2(name = "productType") val productType: String?,
    @f_2(name = "productCode") val productCode: String?,
    @f_2(name = "term") val term: Int?,
)
