/*
 * Holds conversation entries keyed by id, in the order they were first added.
 */
package app.conversation.list

import java.util.LinkedHashMap
import zendesk.core.ui.android.internal.model.ConversationEntry

internal class ConversationEntryStore() {
    /**
     * Adding an existing id replaces that entry but keeps its original position.
     */
    val entries = LinkedHashMap<String, ConversationEntry>()

    fun addEntries(conversationEntries: List<ConversationEntry>) {
        conversationEntries.forEach { entry ->
            entries[entry.id] = entry
        }
    }
}
