package mapper

import params.LockPromocodeParams
import params.LockResult
import kz.lanvotia.marketingunits.data.model.LockPromocodeRequest
import kz.lanvotia.marketingunits.data.model.LockPromocodeResponse

/** MarketingRepositoryImpl's lock request and answer; the params and result are the request and answer themselves. */
object MarketingMapper {
    fun toRequest(params: LockPromocodeParams): LockPromocodeRequest = params

    fun toResult(response: LockPromocodeResponse): LockResult = response
}
