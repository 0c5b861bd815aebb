/*
 * Passes a promocode failure to CartFragmentGetPormocodeError, run in a coroutine on the
 * fragment's lifecycle scope with that scope as its argument.
 */
package kz.lanvotia.mobile.screens.cart

import result.ApiResult
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal class PromocodeErrorHandler(
    private val fragment: CartFragment,
) : Function1<ApiResult.Failure, Unit> {
    override fun invoke(outcomeError: ApiResult.Failure) {
        fragment.lifecycleScope.launch {
            CartFragmentGetPormocodeError(fragment, outcomeError).invoke(this)
        }
    }
}
