package app.inapp.repository

/** The in-app callbacks' checks that app.inapp.CallbackUrlValidator hands on to. */
interface CallbackRepository {
    fun validateUserString(userString: String): Boolean
    fun isValidUrl(url: String): Boolean
}
