package clients

import kz.lanvotia.base.api.SessionManager
import result.HostUtils

/**
 * Base URL of the store's main API for the clients the modules build.
 */
object ApiUrls {
    /** Checks the module's arguments by name, then answers the API host of the session's environment. */
    @JvmStatic
    fun baseUrlFor(headersInterceptor: Any?, headersName: String, sessionManager: SessionManager?, sessionName: String): String {
        requireNotNull(headersInterceptor) { "$headersName must not be null" }
        requireNotNull(sessionManager) { "$sessionName must not be null" }
        return HostUtils.apiHost(sessionManager.getEnvironment())
    }
}
