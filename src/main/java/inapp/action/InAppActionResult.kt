/*
 * Immutable value that holds a redirect URL, a payload, a dismiss flag and an optional completion
 * callback.
 */
package inapp.action

data class InAppActionResult(
    val redirectUrl: String,
    val payload: String,
    val shouldDismiss: Boolean,
    val onCompleted: (() -> Unit)?,
)
