// Stands in for the support chat SDK's messages, conversations and chat user as the server sends
// them (its conversation kit, refused here), with the fields the app's mappers read.
package zendesk.conversationkit.android.internal.rest.model

data class MessageDto(
    val id: String, val authorId: String, val authorType: String, val timestamp: Double, val type: String,
    val authorSubtypes: List<String>? = null, val displayName: String? = null, val avatarUrl: String? = null,
    val text: String? = null, val actions: List<MessageActionDto>? = null, val mediaType: String? = null,
    val fileName: String? = null, val size: Long? = null, val url: String? = null, val fields: List<MessageFieldDto>? = null,
    val completed: Boolean? = null, val quotedMessageId: String? = null, val items: List<MessageItemDto>? = null,
    val fallbackText: String? = null, val metadata: Map<String, Any>? = null, val source: MessageSourceDto? = null,
    val conversationId: String? = null,
)

data class MessageItemDto(
    val id: String, val title: String, val actions: List<MessageActionDto> = emptyList(), val size: String? = null,
    val metadata: Map<String, Any>? = null, val mediaUrl: String? = null, val altText: String? = null,
)

data class MessageSourceDto(val id: String? = null, val clientId: String? = null)

data class ConversationDto(val id: String, val messages: List<MessageDto> = emptyList())

data class AppUserDto(
    val id: String, val firstName: String? = null, val lastName: String? = null, val email: String? = null,
    val locale: String? = null, val avatarUrl: String? = null, val signedUpAt: String? = null,
)

data class RealtimeSettingsDto(val enabled: Boolean, val url: String, val retryDelay: Int, val maxRetries: Int, val timeout: Long)

data class TypingSettingsDto(val enabled: Boolean)

data class UserSettingsDto(val realtime: RealtimeSettingsDto, val typing: TypingSettingsDto)

data class AppUserStatusDto(val isAuthenticated: Boolean)

data class AppUserResponseDto(
    val user: AppUserDto, val conversations: List<ConversationDto>, val settings: UserSettingsDto,
    val status: AppUserStatusDto, val token: String? = null, val conversationId: String? = null,
)
