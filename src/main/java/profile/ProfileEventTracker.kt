package profile

import analytics.AppAnalytics
import navigation.AppNavigator

/** The profile page's navigator as AppFragmentInjector makes it, around the app's analytics. */
class ProfileEventTracker(val analytics: AppAnalytics) : AppNavigator
