package app.textcell

import app.menu.ContextualMenuOption
import app.action.Action2

/**
 * Immutable display state for a text cell: the message text, actions, contextual menu options, an
 * aiGenerated flag with disclaimer colours, and colours for text, background, actions and disabled
 * states. Nullable fields default to null, meaning unset.
 */
internal data class TextCellState(
    val messageText: String = "",
    val actions: List<Action2?>? = null,
    val contextualMenuOptions: List<ContextualMenuOption>? = null,
    val aiGenerated: Boolean = false,
    val aiDisclaimerTextColor: Int? = null,
    val aiDisclaimerImageColor: Int? = null,
    val aiDisclaimerBorderColor: Int? = null,
    val textColor: Int? = null,
    val backgroundColor: Int? = null,
    val backgroundDrawable: Int? = null,
    val actionColor: Int? = null,
    val actionTextColor: Int? = null,
    val disabledColor: Int? = null,
    val disabledTextColor: Int? = null
)
