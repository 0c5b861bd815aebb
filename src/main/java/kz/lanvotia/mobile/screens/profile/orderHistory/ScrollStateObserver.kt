package kz.lanvotia.mobile.screens.profile.orderHistory

internal class ScrollStateObserver(
    private val fragment: OrdersDetailsFragment
) : (Boolean) -> Unit {

    /**
     * The flag is stored first so the fragment reads the new value during applyPageLoading.
     */
    override fun invoke(value: Boolean) {
        fragment.isInProgress = value
        fragment.applyPageLoading(value)
    }
}
