/*
 * Adapts a ViewModelOwnerFragment6 into a ViewModelStoreOwner producer by returning its fragment.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelOwnerCast7(
    private val ownerProducer: ViewModelOwnerFragment6,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
