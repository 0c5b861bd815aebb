/*
 * Wraps the holder's back press as a no-argument function for use as a toolbar callback.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import app.dispatch2.FragmentHolder

private class CompareProductsToolbarBackAction(private val activity: FragmentHolder) : () -> Unit {

    override fun invoke() {
        activity.onBackPressed()
    }
}
