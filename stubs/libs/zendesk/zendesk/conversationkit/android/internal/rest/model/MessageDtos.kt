// Stands in for the support chat SDK's message parts as the server sends them (its conversation
// kit, refused here), under the short names the app's mappers read.
package zendesk.conversationkit.android.internal.rest.model

/** A form field: a id, b name, c label, d type, f placeholder, g text, h/i min/max length, j email, k options, l chosen options, m how many may be chosen. */
data class MessageFieldDto(
    val a: String, val b: String, val c: String, val d: String,
    val f: String? = null, val g: String? = null, val h: Int? = null, val i: Int? = null, val j: String? = null,
    val k: List<FieldOptionDto>? = null, val l: List<FieldOptionDto>? = null, val m: Int? = null,
)

/** An option of a select field: a name, b label. */
data class FieldOptionDto(val a: String, val b: String)

/** A message's action: a id, b type, c text, d uri, e default, f icon, g fallback, h payload, i metadata, j amount, k currency, l state. */
data class MessageActionDto(
    val a: String, val b: String, val c: String? = null, val d: String? = null, val e: Boolean? = null,
    val f: String? = null, val g: String? = null, val h: String? = null, val i: Map<String, Any>? = null,
    val j: Long? = null, val k: String? = null, val l: String? = null,
)
