package checkout

/** The checkout start's analytics, as the order details take it (they send none of its events yet). */
class BeginCheckoutAnalytics
