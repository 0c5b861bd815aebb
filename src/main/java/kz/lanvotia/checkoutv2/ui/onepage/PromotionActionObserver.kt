package kz.lanvotia.checkoutv2.ui.onepage

import promotions.PromotionEvent

/**
 * Forwards non-null promotion events to the view model.
 */
class PromotionActionObserver(
    private val fragment: OnePageCheckoutFragment,
) : (PromotionEvent?) -> Unit {

    /**
     * The event's content is not passed on; only its presence triggers onAction.
     */
    override fun invoke(event: PromotionEvent?) {
        event?.let {
            fragment.onePageViewModel.onAction()
        }
    }
}
