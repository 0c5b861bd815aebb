package app.analytics11

import cg0.b0_2
import kotlin.Unit
import ph0.a_2
import ph0.i_2
import ph0.o_2
import result.ApiResult

interface GtmAnalyticsApi {

    /**
     * Success carries no data, so only the ApiResult outcome matters to callers.
     */
    @o_2("app")
    suspend fun sendAppEvent(
        @i_2("appsflyer_id") appsflyerId: String,
        @a_2 body: b0_2,
    ): ApiResult<Unit>
}
