/*
 * Sealed base of error bodies such as ApiError and HttpFailure.
 */
package result

sealed class ApiErrorBody
