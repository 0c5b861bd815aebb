/*
 * Declares suspending storage for conversations-list UI items, looked up by a string key.
 */
package app.conversation.list

import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListUIPersistenceItem

public interface ConversationsListCache {
    /**
     * A nullable result lets implementations report that no item exists.
     */
    public suspend fun loadItem(key: String): ConversationsListUIPersistenceItem?

    public suspend fun saveItem(item: ConversationsListUIPersistenceItem)
}
