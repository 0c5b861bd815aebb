/*
 * Exposes Lambda6's fragment as a ViewModelStoreOwner. The cast holds because androidx Fragment
 * implements that interface.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.lifecycle.ViewModelStoreOwner

class UnauthorizedFragmentViewModelsLambda7(
    private val source: UnauthorizedFragmentViewModelsLambda6
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return source() as ViewModelStoreOwner
    }
}
