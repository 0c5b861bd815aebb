/*
 * Bundles one field's id, raw value, type name and optional pattern or options.
 */
package app.validation.fields

data class FieldData(
    val id: String,
    val value: Any,
    val regex: String? = null,
    val options: List<String>? = null,
    val type: String
)
