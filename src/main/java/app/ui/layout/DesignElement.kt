/*
 * Value holder with a required id; type, params and each param value may be null.
 */
package app.ui.layout

data class DesignElement(
    val id: String,
    val type: String?,
    val params: Map<String, String?>?
)
