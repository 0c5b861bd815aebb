/*
 * Turns message DTOs from the REST layer into Message models and adjusts those models once they
 * sit in a conversation. toMessage picks the content kind from the DTO type string and fills in
 * defaults for absent fields. toMessageWithDefaultLocalId wraps it with no creation time and a
 * derived local id. withResolvedFormFields later looks up the form that a form response quotes in
 * the same conversation and copies form-only details onto the answered fields. matchesMessage
 * pairs two messages by either of their ids.
 */
package zendesk.conversationkit.android.model

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import zendesk.conversationkit.android.internal.rest.model.MessageDto

/**
 * Copies the details of the form that a form response answers into the response's fields.
 */
internal fun Message.withResolvedFormFields(conversation: Conversation): Message =
    content.let { content ->
        if (content !is MessageContent.FormResponse) return@let this
        // The quoted message is found by server id among the conversation's messages; if none
        // matches, or it is not a form, the message is returned unchanged.
        val form = conversation.messages.firstOrNull { it.id == content.quotedMessageId }
            ?.content
            ?.let { candidate -> if (candidate is MessageContent.Form) candidate else null }
            ?: return@let this
        // Each answered field is paired with the form field of the same id; the response field is
        // kept as it is when no form field has that id.
        content.copy(fields = content.fields.map { response ->
            when (response) {
                is Field.Text -> form.fields.firstOrNull { it.id == response.id }
                    ?.let { origin ->
                        if (origin is Field.Text) {
                            // Only the length limits come from the form; the user's own answer
                            // stays on the response.
                            response.copy(
                                minLength = origin.minLength,
                                maxLength = origin.maxLength
                            )
                        } else {
                            // A form field with the same id but a different kind yields null, so
                            // the elvis below keeps the response field unchanged.
                            null
                        }
                    }
                    ?: response

                // The form adds nothing to an email answer: the user's value stays.
                is Field.Email -> response

                is Field.Select -> form.fields.firstOrNull { it.id == response.id }
                    ?.let { origin ->
                        if (origin is Field.Select) {
                            // The options are taken from the form field; the user's selected value
                            // and index stay on the response.
                            response.copy(
                                options = origin.options
                            )
                        } else {
                            // As with text fields, a same-id form field of another kind leaves the
                            // select answer unchanged.
                            null
                        }
                    }
                    ?: response
            }
        }).let { updatedContent ->
            this.copy(content = updatedContent)
        }
    }

/**
 * A match on either id is enough, so two messages whose server ids differ still match when their
 * local ids are equal.
 */
internal fun Message.matchesMessage(other: Message) = (localId == other.localId
        || id == other.id)

/**
 * Every mapped message is marked Sent. An author type that matches no AuthorType value becomes
 * USER, and unknown subtype names are dropped. receivedAt reads timestamp as epoch seconds in the
 * device time zone after toLong, so a timestamp of 1.9 gives the instant at second 1.
 * serverCreatedAt keeps the raw value.
 */
@Suppress("ComplexMethod")
internal fun MessageDto.toMessage(createdAt: LocalDateTime?, localId: String): Message =
    Message(
        id = this.id,
        author = Author(
            id = this.authorId,
            type = AuthorType.values().firstOrNull { it.value == this.authorType }
                ?: AuthorType.USER,
            authorSubtypes = authorSubtypes?.mapNotNull { subtype ->
                AuthorSubtype.values().firstOrNull { it.name == subtype }
            }.orEmpty(),
            displayName = this.displayName.orEmpty(),
            avatarUrl = this.avatarUrl
        ),
        status = MessageStatus.Sent(),
        createdAt = createdAt,
        receivedAt = Instant.ofEpochSecond(this.timestamp.toLong())
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime(),
        serverCreatedAt = this.timestamp,
        content = when (this.type) {
            // The DTO type string is compared with each MessageType value; actions that
            // MessageActionMapper cannot map are left out.
            MessageType.TEXT.value -> MessageContent.Text(
                text = text.orEmpty(),
                actions = this.actions?.mapNotNull { action ->
                    MessageActionMapper.toMessageAction(action)
                }.orEmpty()
            )
            // Images and files both take the DTO url as their media URL.
            MessageType.IMAGE.value -> MessageContent.Image(
                altText = this.text.orEmpty(),
                mediaType = this.mediaType.orEmpty(),
                mediaUrl = this.url,
                fileName = this.fileName.orEmpty(),
                size = this.size ?: 0,
                actions = this.actions?.mapNotNull { action ->
                    MessageActionMapper.toMessageAction(action)
                }.orEmpty()
            )
            // Unlike images, a file with no url gets an empty media URL rather than null.
            MessageType.FILE.value -> MessageContent.File(
                altText = this.text.orEmpty(),
                mediaType = this.mediaType.orEmpty(),
                mediaUrl = this.url.orEmpty(),
                fileName = this.fileName.orEmpty(),
                size = this.size ?: 0

            )
            // The form reuses the message id as its own id, and a missing completed flag counts as
            // not completed.
            MessageType.FORM.value -> MessageContent.Form(
                id = this.id,
                fields = this.fields?.mapNotNull { messageFieldDto ->
                    MessageFieldMapper.toField(messageFieldDto)
                }.orEmpty(),
                completed = this.completed ?: false
            )
            // Fields that MessageFieldMapper cannot map are dropped; limits and options are only
            // filled in later by withResolvedFormFields.
            MessageType.FORM_RESPONSE.value -> MessageContent.FormResponse(
                fields = this.fields?.mapNotNull { field ->
                    MessageFieldMapper.toField(field)
                }.orEmpty(),
                quotedMessageId = this.quotedMessageId.orEmpty()
            )
            // A carousel without items becomes an empty carousel.
            MessageType.CAROUSEL.value -> MessageContent.Carousel(
                messages = this.items?.map { itemDto ->
                    MessageItem(
                        id = itemDto.id,
                        title = itemDto.title,
                        actions = itemDto.actions.mapNotNull { action ->
                            MessageActionMapper.toMessageAction(action)
                        },
                        size = if (itemDto.size == "large") {
                            // Only the exact string "large" selects this size.
                            MessageItemSize.LARGE
                        } else {
                            // Any other size value, including null, falls back to compact.
                            MessageItemSize.COMPACT
                        },
                        metadata = itemDto.metadata,
                        mediaUrl = itemDto.mediaUrl,
                        altText = itemDto.altText
                    )
                }.orEmpty()
            )
            else -> {
                // Any type not handled above uses the fallback text when it has a non-space
                // character. For example, a fallbackText of "  " leads to Unsupported.
                if (!this.fallbackText.isNullOrBlank()) {
                    // The resulting text message carries no actions.
                    MessageContent.Text(
                        text = this.fallbackText
                    )
                } else {
                    MessageContent.Unsupported()
                }
            }
        },
        metadata = this.metadata,
        source = this.source?.id.orEmpty(),
        localId = localId,
        conversationId = this.conversationId
    )

/**
 * Used when no local message exists yet: the local id is the source's client id, or the server id
 * when there is none.
 */
internal fun MessageDto.toMessageWithDefaultLocalId() =
    this.toMessage(
        createdAt = null,
        localId = this.source?.clientId ?: this.id
    )
