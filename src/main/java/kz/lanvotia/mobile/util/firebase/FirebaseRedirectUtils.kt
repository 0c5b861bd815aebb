package kz.lanvotia.mobile.util.firebase

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kz.lanvotia.mobile.App
import event.Event
import tn.RemoteConfig

/**
 * Object that helps determine whether a url should be
 * opened in the browser or in the app.
 * The logic is determined by the Firebase Remote Config.
 */
object FirebaseRedirectUtils {
    private const val IN_APP_OPEN_URL_ID = "open_in_browser_urls"

    private fun matchesRedirectUrl(targetUrl: String): Boolean {
        return try {
            // Any parse or lookup error is swallowed below and treated as "open in app".
            val json = RemoteConfig.instance.getString(IN_APP_OPEN_URL_ID)
            val urls = App.instance?.serializer?.decode(RedirectLinks::class.java, json)
            return urls?.urls?.any {
                // Substring match, so an entry matches anywhere in the url, including query
                // strings.
                targetUrl.contains(it)
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Method to determine whether to open url in app or browser
     *
     * @param url string url to open
     * @return true -- open in browser; false -- open in app
     */
    fun isRedirectUrl(url: String): LiveData<Event<Boolean>> = liveData {
        // Elapsed time is cut to whole seconds, so with a 3600 s interval anything up to 3600.999
        // s old uses the activated values without refetching.
        if ((System.currentTimeMillis() - RemoteConfig.instance.lastFetchTime) / 1000 <= RemoteConfig.instance.minimumFetchIntervalSeconds) {
            emit(Event(matchesRedirectUrl(url)))
        } else if (RemoteConfig.instance.fetchAndActivate()) {
            // Only a fetch that succeeded answers; a failed one emits nothing.
            emit(Event(matchesRedirectUrl(url)))
        }
    }
}
