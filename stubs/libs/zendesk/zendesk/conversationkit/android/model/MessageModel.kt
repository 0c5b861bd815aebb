// Stands in for the support chat SDK's message, conversation and user model (its conversation kit,
// refused here), with the members the app's mappers fill.
package zendesk.conversationkit.android.model

import java.time.LocalDateTime

enum class AuthorType(val value: String) { USER("user"), BUSINESS("business") }

enum class AuthorSubtype { AI }

data class Author(val id: String, val type: AuthorType, val authorSubtypes: List<AuthorSubtype>, val displayName: String, val avatarUrl: String?)

sealed class MessageStatus {
    class Sent : MessageStatus()
}

enum class MessageType(val value: String) {
    TEXT("text"), IMAGE("image"), FILE("file"), FORM("form"), FORM_RESPONSE("formResponse"), CAROUSEL("carousel")
}

enum class MessageItemSize { COMPACT, LARGE }

data class MessageItem(
    val id: String, val title: String, val actions: List<MessageAction>, val size: MessageItemSize,
    val metadata: Map<String, Any>?, val mediaUrl: String?, val altText: String?,
)

sealed class MessageContent {
    data class Text(val text: String, val actions: List<MessageAction> = emptyList()) : MessageContent()
    data class Image(val altText: String, val mediaType: String, val mediaUrl: String?, val fileName: String, val size: Long, val actions: List<MessageAction>) : MessageContent()
    data class File(val altText: String, val mediaType: String, val mediaUrl: String, val fileName: String, val size: Long) : MessageContent()
    data class Form(val id: String, val fields: List<Field>, val completed: Boolean) : MessageContent()
    data class FormResponse(val fields: List<Field>, val quotedMessageId: String) : MessageContent()
    data class Carousel(val messages: List<MessageItem>) : MessageContent()
    class Unsupported : MessageContent()
}

data class Message(
    val id: String, val author: Author, val status: MessageStatus, val createdAt: LocalDateTime?, val receivedAt: LocalDateTime,
    val serverCreatedAt: Double, val content: MessageContent, val metadata: Map<String, Any>?, val source: String,
    val localId: String, val conversationId: String?,
)

/** A conversation; isCurrent marks the one the chat user is in. */
data class Conversation(val id: String, val isCurrent: Boolean, val messages: List<Message>)

data class RealtimeSettings(val active: Boolean, val url: String, val retryDelay: Int, val maxRetries: Int, val pingTimeout: Long, val appId: String, val userId: String)

data class TypingSettings(val enabled: Boolean)

data class User(
    val id: String, val firstName: String?, val lastName: String?, val fullName: String?, val locale: String?,
    val avatarUrl: String?, val signedUpAt: String?, val conversations: List<Conversation>,
    val realtimeSettings: RealtimeSettings, val typingSettings: TypingSettings, val sessionToken: String?,
    val jwt: String?, val isAuthenticated: Boolean,
)
