package app.inapp.repository

/** The in-app callbacks' checks that app.inapp.CallbackUrlValidator hands on to (written: called members only). */
interface CallbackRepository {
    fun validateUserString(userString: String): Boolean
    fun isValidUrl(url: String): Boolean
}
