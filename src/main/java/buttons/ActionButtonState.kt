/*
 * Button state with label, link fields, flags and nullable colour ints; all fields have defaults,
 * so ActionButtonState() needs no arguments.
 */
package buttons

data class ActionButtonState(
    val text: String = "",
    val uri: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val actionId: String? = null,
    val isLoading: Boolean = false,
    val loadingColor: Int? = null
)
