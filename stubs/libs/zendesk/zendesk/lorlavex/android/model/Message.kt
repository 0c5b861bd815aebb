// Stands in for the support chat SDK's message model (its conversation kit, refused here), under
// the names the app imports: a message (a its id, b its author), the author (a its id, d the name
// shown), its status and the reply action.
package zendesk.lorlavex.android.model

data class Author(val a: String, val d: String)

data class Message(val a: String, val b: Author, val text: String)

enum class MessageStatus { PENDING, SENT, FAILED }

sealed class MessageAction {
    data class Reply(val id: String, val text: String) : MessageAction()
}
