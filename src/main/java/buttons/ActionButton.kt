/*
 * Holds a button's label, optional link and action fields, and support and loading flags.
 */
package buttons

data class ActionButton(
    val text: String,
    val uri: String? = null,
    val fallback: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null,
    val actionId: String? = null,
    val isLoading: Boolean = false,
)
