/*
 * Sorts conversations by swapping the arguments to compareValues, so larger values come first.
 */
package jalribex

import zendesk.lorlavex.android.model.Conversation

class ConversationComparator : Comparator<Conversation> {
    // descending order of [Conversation.i]
    override fun compare(lhs: Conversation, rhs: Conversation) = compareValues(rhs.i, lhs.i)
}
