package kz.lanvotia.mobile.broker.model

import jq.f_2
import jq.j_2

/**
 * Both fields are non-null, so agreements must be given, though the list may be empty.
 */
@j_2(generateAdapter = true)
class SignRequest(
    @f_2(name = "agreements")
    val agreements: List<String>,
    @f_2(name = "specification_code")
    val specificationCode: String
)
