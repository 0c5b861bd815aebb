/*
 * Shows a modal bottom sheet with the promotions-unavailable content when the event's flag is
 * false, while true or null flags do nothing.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import composable.ComposableLambdas
import events.Event2
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.setBottomSheetContent

/**
 * Shows a modal bottom sheet when promotions are not available.
 */
class PromotionsUnavailableObserver(
    private val fragment: OnePageCheckoutFragment,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        ((value as Event2<*>).a() as Boolean?)?.let { isAvailable ->
            if (!isAvailable) {
                // Setting skipHalfExpanded makes the sheet open fully instead of stopping halfway.
                val bottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                // The content receives the same sheet state object that is set here.
                fragment.setBottomSheetContent(
                    bottomSheetState,
                    ComposableLambdas.composableLambda(-114414574, PromotionsUnavailableContent(fragment, bottomSheetState), true)
                )
            }
        }
    }
}
