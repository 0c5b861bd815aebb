package orderresult

/**
 * The order result page's tracker (CheckoutResultFragment.resultTracker): nothing on the page
 * reports through it, so it has no members.
 */
class OrderResultTracker
