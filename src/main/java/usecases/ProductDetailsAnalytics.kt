package usecases

import analytics.AppAnalytics

/** The product page's analytics holder for the Kaspi button (its helpers send through [tracker]). */
class AnalyticsTracker(val tracker: AppAnalytics)

/** Sends that the techno-service block was opened (product page and cart). */
class TechnoServiceOpenAnalyticsUseCase(val tracker: AppAnalytics)

/** Sends the trade-in block's events of the product page. */
class TradeInPdpAnalyticsUseCase(val analytics: AppAnalytics)
