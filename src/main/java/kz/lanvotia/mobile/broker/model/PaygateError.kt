package kz.lanvotia.mobile.broker.model

import jq.f_2
import jq.j_2

/**
 * All three fields are nullable. A body like {} parses into an instance with every field null.
 */
@j_2(generateAdapter = true)
class PaygateError(
    @f_2(name = "code")
    val code: String?,
    @f_2(name = "message")
    val message: String?,
    @f_2(name = "status")
    val status: String?
)
