package kz.lanvotia.mobile.broker.model

import jq.f_2
import jq.j_2

/**
 * Every field of this type may be absent or null in the JSON, so callers must handle a null banks
 * list as well as an empty one.
 */
@j_2(generateAdapter = true)
class LoanBanks(
    @f_2(name = "banks")
    val banks: List<Bank>?
) {
    /**
     * Both code and type are non-null, so one entry missing either field fails the whole parse.
     */
    @j_2(generateAdapter = true)
    class Bank(
        @f_2(name = "code")
        val code: String,
        @f_2(name = "type")
        val type: String,
    )
}
