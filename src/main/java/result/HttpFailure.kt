/*
 * An error body that carries only a numeric code.
 */
package result

class HttpFailure(
    val code: Int
) : ApiErrorBody()
