package x20

/** The order details' helper (OrdersDetailsFragment.helper): AppFragmentInjector hands it the order result tracker. */
typealias OrderHelper = orderresult.OrderResultTracker
