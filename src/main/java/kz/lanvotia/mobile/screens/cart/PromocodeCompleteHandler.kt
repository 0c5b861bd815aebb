package kz.lanvotia.mobile.screens.cart

/**
 * Success handler for promocode results; takes any value and ignores it.
 */
internal class PromocodeCompleteHandler(
    private val fragment: CartFragment,
) : Function1<Any?, Unit> {
    override fun invoke(input0: Any?) {
        // Nothing to do when the promocode request succeeds.
    }
}
