// Stands in for the support chat SDK's request and response bodies of its conversations API (its
// conversation kit, refused here) that the app's API interface names; no member of them is read.
package zendesk.conversationkit.android.internal.rest.model

class ActivityDataRequestDto
class AppUserRequestDto
class ConversationResponseDto
class ConversationsResponseDto
class CreateConversationRequestDto
class MessageListResponseDto
class ProactiveMessageReferralDto
class SendMessageRequestDto
class SendMessageResponseDto
class SendPostbackRequestDto
class UpdateAppUserLocaleDto
class UpdateConversationRequestDto
class UpdatePushTokenDto
class UploadFileResponseDto
