/*
 * Handles a one-shot promocode event: a success carrying data stops the refresh via
 * startRefreshing(isStop = true), a failure goes to CartFragmentGetPormocodeError in a
 * lifecycle-scoped coroutine, and other results or empty content are ignored.
 */
package kz.lanvotia.mobile.screens.cart

import cart.ui.MarketingResponse
import events.Event2
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import result.ApiResult

internal class PromocodeStateHandler(
    private val fragment: CartFragment,
) : Function1<Event2<ApiResult<MarketingResponse>>, Unit> {
    override fun invoke(input0: Event2<ApiResult<MarketingResponse>>) {
        when (val result = input0.content) {
            is ApiResult.Success -> {
                if (result.data != null) fragment.startRefreshing(isStop = true)
            }

            is ApiResult.Failure -> {
                fragment.lifecycleScope.launch {
                    CartFragmentGetPormocodeError(fragment, result).invoke(this)
                }
            }

            else -> {}
        }
    }
}
