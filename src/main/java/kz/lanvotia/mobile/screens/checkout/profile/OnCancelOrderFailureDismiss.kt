/*
 * Failure callback for the cancel-order status sheet that only dismisses the sheet, kept as a
 * stateless singleton.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import kz.lanvotia.mobile.screens.profile.orderHistory.StatusBottomSheet

internal object OnCancelOrderFailureDismiss : (StatusBottomSheet) -> Unit {
    override fun invoke(it: StatusBottomSheet) {
        it.dismiss()
    }
}
