// Stands in for the support chat SDK's extension page loading states (zendesk.messaging:messaging-android, refused here).
package zendesk.ui.android.conversation.conversationextension

enum class ConversationExtensionLoadingState { LOADING, SUCCESS, FAILED }
