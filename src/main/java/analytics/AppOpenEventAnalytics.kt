package analytics

/**
 * Where the root activity and the hub report the app's opening (app_open, campaign details): the
 * app's analytics, handing each event to its providers.
 */
class AppOpenEventAnalytics(val tracker: AppAnalytics)
