package kz.lanvotia.mobile.api

/** ApiErrors.ErrorTexts.localizeError under the names and parameter names TechnoApi calls it by. */
object ApiError {
    fun localizeError(code: Int?, path: String, message: String?) = ApiErrors.ErrorTexts.localizeError(code, path, message)
}

/** ApiErrors.ErrorTexts.localizeError under the parameter names TechnoApi's pieces call it by. */
object ErrorTexts {
    fun localizeError(code: Int?, errorKey: String, exceptionText: String?) = ApiErrors.ErrorTexts.localizeError(code, errorKey, exceptionText)
}
