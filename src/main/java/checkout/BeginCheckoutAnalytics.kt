package checkout

/** The checkout start's analytics, as the order details take it. */
class BeginCheckoutAnalytics
