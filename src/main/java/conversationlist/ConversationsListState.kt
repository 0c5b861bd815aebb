/*
 * Immutable list-screen snapshot holding entries, load-more status and theme, defaulting to no
 * entries, status NONE and the default theme.
 */
package conversationlist

import messaging.containers.MessagingTheme
import zendesk.core.ui.android.internal.model.ConversationEntry

internal data class ConversationsListState(
    val conversations: List<ConversationEntry> = emptyList(),
    val loadMoreStatus: ConversationEntry.LoadMoreStatus = ConversationEntry.LoadMoreStatus.NONE,
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
)
