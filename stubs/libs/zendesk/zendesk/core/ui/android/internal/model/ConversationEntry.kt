// Stands in for the support chat SDK's conversation list entry (zendesk.messaging:messaging-android,
// refused here): a conversation row, or the row that loads more.
package zendesk.core.ui.android.internal.model

sealed class ConversationEntry(val id: String) {
    enum class LoadMoreStatus { NONE, LOADING, FAILED }

    data class ConversationItem(val conversationId: String, val lastMessage: String, val unread: Int) : ConversationEntry(conversationId)

    data class LoadMore(val status: LoadMoreStatus) : ConversationEntry("load_more")
}
