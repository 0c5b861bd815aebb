package kz.lanvotia.mobile.screens.checkout.profile

/**
 * Suspends while the checkout view model's repository reloads, so it must be called from a
 * coroutine.
 */
internal class InitViewReloadSuspend(private val fragment: CheckoutResultFragment) {
    suspend operator fun invoke() {
        fragment.checkoutViewModel.repository.reload()
    }
}
