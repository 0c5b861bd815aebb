package result

/** An error shown by its message text: the same as ApiError, under the name the screens use. */
typealias MessageError = ApiError
