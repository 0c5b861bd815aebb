package kz.lanvotia.mobile.technoinstallments.data.models

import jq.f_2
import jq.j_2
import kz.lanvotia.mobile.model.BaseResponse

/**
 * Every field is nullable, so a response without "loan" still parses.
 */
@j_2(generateAdapter = true)
class SyraRenLoanResponse(
    @f_2(name = "loan") val loan: SyraRenLoan?
) : BaseResponse()
