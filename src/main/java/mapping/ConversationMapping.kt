package mapping

import zendesk.conversationkit.android.internal.rest.model.ConversationDto
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.toMessageWithDefaultLocalId

/** A conversation as the server sends it, for the chat user; the one with [conversationId] is the current one. */
internal fun ConversationDto.toConversation(userId: String, conversationId: String?): Conversation =
    Conversation(id, id == conversationId, messages.map { it.toMessageWithDefaultLocalId() })
