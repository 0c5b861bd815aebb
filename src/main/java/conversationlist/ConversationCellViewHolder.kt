/*
 * Wraps a ConversationCellView as a ConversationViewHolder for the conversation list.
 */
package conversationlist

import app.conversationcell.ConversationCellView

internal class ConversationCellViewHolder(val conversationCellView: ConversationCellView) : ConversationViewHolder(conversationCellView)
