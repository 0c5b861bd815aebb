/*
 * Tells DiffUtil how to compare conversation entries: two entries are the same item when their ids
 * match, and they are unchanged only when they are fully equal.
 */
package conversationlist

import androidx.recyclerview.widget.DiffUtil
import zendesk.core.ui.android.internal.model.ConversationEntry

internal object ConversationDiffCallback : DiffUtil.ItemCallback<ConversationEntry>() {

    override fun areContentsTheSame(oldItem: ConversationEntry, newItem: ConversationEntry): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ConversationEntry, newItem: ConversationEntry): Boolean {
        return oldItem.id == newItem.id
    }
}
