/*
 * Carries a search field's text and its options. The start icon defaults to a search drawable,
 * every callback is optional and null by default, and the close icon is shown unless this flag is
 * turned off.
 */
package app.ui.components

import inputicon.InputIcon
import app.resources3.DrawableIds

data class SearchUi(
    val searchText: String,
    val iconStart: InputIcon? = InputIcon(iconId = DrawableIds.ic_search2),
    val placeholder: String = "",
    val maxLength: Int? = null,
    val onClick: (() -> Unit)? = null,
    val onTextChanged: ((String) -> Unit)? = null,
    val onSubmit: ((String) -> Unit)? = null,
    val onClearText: (() -> Unit)? = null,
    val showCloseIcon: Boolean = true,
)
