package orderresult

/**
 * The order result page's and the order details' tracker (CheckoutResultFragment.resultTracker,
 * OrdersDetailsFragment.helper), made by AppFragmentInjector: nothing on the pages reports through it.
 */
class OrderResultTracker(
    appAnalytics: analytics.AppAnalytics,
    productIsAirbaFreshUseCase: usecase.ProductIsAirbaFreshUseCase,
)
