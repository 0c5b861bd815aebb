package app.config

import java.io.File
import kz.lanvotia.mobile.App

/** Where the app keeps files made on the way to an API call. */
object ApiConfig {
    /** The app's cache directory. */
    /** The Graph API version that app.dialog.DialogLink's dialog path starts with. */
    fun getBaseUrl(): String = com.facebook.FacebookSdk.getGraphApiVersion()

    fun cacheDirectory(): File = checkNotNull(App.instance) { "the app has not started" }.cacheDir
}
