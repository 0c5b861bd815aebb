package app.validation

/** Checks an in-app callback's user string and URL (app.inapp.CallbackUrlValidator implements it). */
interface UserInputValidator {
    fun validateUserString(userString: String): Boolean
    fun isValidUrl(url: String): Boolean
}
