// Stands in for the support chat SDK's message log kinds (zendesk.messaging:messaging-android,
// refused here): the load-more row's status, a divider's type and a message's size.
package zendesk.messaging.android.internal.model

enum class LoadMoreStatus { NONE, LOADING, FAILED }

enum class MessageLogType { MessagesDivider, NewMessagesDivider }

enum class MessageSize { NORMAL, LARGE }
