package kz.lanvotia.marketingunits.data.model.websocket

import jq.f_2
import jq.j_2

@j_2(generateAdapter = true)
class AuthPayload(
    @f_2(name = "OP") val op: String,
    @f_2(name = "payload") val payload: PayLoad
){
    /**
     * Nested payload serialized under the "payload" key; token is non-null, so a missing token
     * fails parsing.
     */
    @j_2(generateAdapter = true)
    class PayLoad(
        @f_2(name = "token") val token: String
    )
}
