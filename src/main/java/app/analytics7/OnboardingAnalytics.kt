package app.analytics7

import analytics.AppAnalytics

/**
 * Holds the app's analytics for the onboarding screens' events.
 */
class OnboardingAnalytics(
    val analytics: AppAnalytics
)
