/*
 * Sets the retry trigger's state to IDLE whatever result is passed; a null trigger or state makes
 * the call do nothing.
 */
package kz.lanvotia.mobile.domain.usecases

import kz.lanvotia.api.RetryTrigger
import result.ApiResult

internal class FastLinksResetFunction(
    private val trigger: RetryTrigger?,
) {
    suspend operator fun invoke(result: ApiResult<*>?) {
        trigger?.state?.value = RetryTrigger.State.IDLE
    }

}
