package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.MessageActionDto
import zendesk.conversationkit.android.internal.rest.model.MessageFieldDto

/** The mappers that MessageMappingKt names: c_2's action and b_2's field mappings. */
internal object MessageActionMapper {
    fun toMessageAction(dto: MessageActionDto): MessageAction? = dto.a()
}

internal object MessageFieldMapper {
    fun toField(dto: MessageFieldDto): Field? = dto.a()
}
