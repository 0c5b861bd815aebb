// Stands in for the support chat SDK's conversation field as the server sends it
// (zendesk.messaging:messaging-android, refused here): a the id, b the type, c the options, d the pattern.
package zendesk.messaging.android.internal.rest.model

data class ConversationFieldDto(val a: Long, val b: String, val c: List<String>? = null, val d: String? = null)
