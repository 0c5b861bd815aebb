/*
 * Contract that turns an optional action context into an in-app action result.
 */
package inapp.action

import inapp.ActionContext

interface ActionResolver {
    fun resolve(context: ActionContext?): InAppActionResult
}
