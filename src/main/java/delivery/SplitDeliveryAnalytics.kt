package delivery

import analytics.AppAnalytics

/** The split-delivery choice's analytics: an order placed with its delivery split is reported through the app's analytics. */
class SplitDeliveryAnalytics(val analytics: AppAnalytics)
