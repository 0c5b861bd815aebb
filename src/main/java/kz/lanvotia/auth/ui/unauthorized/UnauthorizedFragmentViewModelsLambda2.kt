/*
 * Yields Lambda1's fragment as a ViewModelStoreOwner. androidx Fragment implements that interface,
 * so the cast holds.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.lifecycle.ViewModelStoreOwner

class UnauthorizedFragmentViewModelsLambda2(
    private val source: UnauthorizedFragmentViewModelsLambda1
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return source() as ViewModelStoreOwner
    }
}
