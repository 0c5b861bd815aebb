package result

/** An error a screen shows: the API's error body under the name the screens use. */
typealias AppError = ApiErrorBody
