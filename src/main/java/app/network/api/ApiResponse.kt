package app.network.api

/**
 * Untyped outcome of one request made through the BasketApi: success flag, HTTP code, the parsed
 * body, and the localized error text (with the raw error body) when it failed.
 */
class ApiResponse {
    var isSuccessful: Boolean = false
    var code: Int = 0
    var body: Any? = null
    var message: String? = null
    var errorBody: String? = null

    fun setErrorMessage(message: String) {
        this.message = message
    }

    /** The parsed body as [type]; throws when the body is not one. */
    fun <T> map(type: Class<T>): T = type.cast(body)!!

    // The names TechnoApi and its pieces give the same fields.
    var success by this::isSuccessful
    @set:JvmName("setIsSuccess")
    var isSuccess by this::isSuccessful
    var statusCode by this::code
    var data by this::body
    var errorDetail by this::errorBody
    val errorMessage get() = message
    fun setError(message: String) = setErrorMessage(message)
    fun addError(message: String) = setErrorMessage(message)
    fun error(message: String) = setErrorMessage(message)
}
