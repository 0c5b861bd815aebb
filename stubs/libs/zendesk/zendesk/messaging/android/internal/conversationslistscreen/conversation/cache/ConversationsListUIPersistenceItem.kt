// Stands in for the support chat SDK's cached conversation list (zendesk.messaging:messaging-android,
// refused here): the list's entries kept under a key.
package zendesk.messaging.android.internal.conversationslistscreen.conversation.cache

import zendesk.core.ui.android.internal.model.ConversationEntry

data class ConversationsListUIPersistenceItem(val key: String, val conversations: List<ConversationEntry>)
