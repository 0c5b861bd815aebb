package cartanalytics

import analytics.AppAnalytics

/** The cart screen's "view_cart" event goes to the app's analytics through [tracker]. */
class ViewCartFirebaseAnalytics(val tracker: AppAnalytics)
