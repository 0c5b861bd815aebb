// Stands in for the support chat SDK's request and response bodies of its conversations API (its
// conversation kit, refused here) that the app's API interface names: those of a message sent and a file sent hold what the stand-in
// screen sends and reads, the others no member.
package zendesk.conversationkit.android.internal.rest.model

class ActivityDataRequestDto
class AppUserRequestDto
class ConversationResponseDto
class ConversationsResponseDto
class CreateConversationRequestDto
class MessageListResponseDto
class ProactiveMessageReferralDto
/** A message sent: its author and content (type "text" and its text). */
data class SendMessageRequestDto(val author: AuthorDto, val message: MessageRequestDto)
data class MessageRequestDto(val type: String, val text: String)
data class SendMessageResponseDto(val messages: List<MessageDto>)
class SendPostbackRequestDto
class UpdateAppUserLocaleDto
class UpdateConversationRequestDto
class UpdatePushTokenDto
data class UploadFileResponseDto(val messages: List<MessageDto>)
