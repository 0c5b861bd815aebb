package tracking

import com.google.firebase.analytics.FirebaseAnalytics
import kz.lanvotia.mobile.App

/** The app's Firebase Analytics instance, as the analytics value providers ask for it. */
object FA {
    fun getAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance!!)
}
