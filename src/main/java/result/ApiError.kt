/*
 * An error body that carries only a message text.
 */
package result

class ApiError(
    val message: String,
) : ApiErrorBody()
