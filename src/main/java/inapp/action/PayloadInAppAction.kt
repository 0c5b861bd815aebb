/*
 * Resolves to the fixed URL and payload it was built with, ignoring the context, and never
 * supplies a completion callback.
 */
package inapp.action

import inapp.ActionContext

class PayloadInAppAction(
    val url: String,
    val payload: String,
) : ActionResolver {

    /**
     * shouldDismiss is true when url or payload has any non-whitespace character, and false only
     * when both are blank.
     */
    override fun resolve(context: ActionContext?): InAppActionResult {
        return InAppActionResult(
            redirectUrl = url,
            payload = payload,
            shouldDismiss = url.isNotBlank() || payload.isNotBlank(),
            onCompleted = null,
        )
    }
}
