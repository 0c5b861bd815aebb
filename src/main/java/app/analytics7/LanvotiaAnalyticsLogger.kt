package app.analytics7

/** The onboarding sheet's analytics under the name AppFragmentInjector gives it. */
typealias LanvotiaAnalyticsLogger = OnboardingAnalytics
