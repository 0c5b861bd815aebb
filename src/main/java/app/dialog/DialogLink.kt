/*
 * Builds the dialog URI once, at construction, from the base URL, the action and the bundle
 * arguments.
 */
package app.dialog

import android.net.Uri
import android.os.Bundle
import app.config.ApiConfig

open class DialogLink(data: Bundle?, action: String) {

    var uri: Uri

    init {
        // A null bundle becomes an empty one, so buildUri always receives arguments.
        val arguments = data ?: Bundle()
        val uriString = ApiConfig.getBaseUrl() + "/dialog/" + action
        uri = ConnectionMonitor.buildUri(AppContextProvider.context, uriString, arguments)
    }
}
