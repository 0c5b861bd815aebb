/*
 * Builds a callback that passes each selected suggestion straight to the address actions'
 * selectSuggestion, with no filtering or conversion.
 */
package kz.lanvotia.superapp.profile.editAddress

import addressform.AddressActions
import app.selection.SelectedAddress

fun SuggestionSelectedRef(
    actionsState: AddressActions
) = { suggestion: SelectedAddress -> applySuggestion(actionsState, suggestion) }

private fun applySuggestion(
    actionsState: AddressActions,
    suggestion: SelectedAddress
) {
    actionsState.selectSuggestion(suggestion)
}
