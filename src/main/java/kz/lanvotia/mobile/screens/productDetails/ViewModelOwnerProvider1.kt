/*
 * Returns the fragment from FragmentProvider1, cast to ViewModelStoreOwner, as the owner of view
 * models.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider1(
    private val fragmentProvider: FragmentProvider1
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragmentProvider() as ViewModelStoreOwner
}
