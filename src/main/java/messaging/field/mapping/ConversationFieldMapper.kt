/*
 * Converts a conversation field DTO into the matching ConversationField subtype, chosen by the
 * FieldType constant the DTO resolves to. Each supported branch turns a into a string id, and an
 * unmatched type yields null.
 */
package messaging.field.mapping

import app.validation.fields.ConversationField
import logging.Defaults
import zendesk.messaging.android.internal.rest.model.ConversationFieldDto
import zendesk.messaging.android.internal.validation.model.FieldType

internal fun ConversationFieldDto.toField(): ConversationField? {
    // Takes the first constant in values() order whose a() equals b; with no match the subject is
    // null and falls to else.
    return when (FieldType.values().firstOrNull { it.a() == b }) {
        FieldType.TEXT -> ConversationField.TextField(id = a.toString())
        FieldType.CHECKBOX -> ConversationField.CheckBoxField(id = a.toString())
        FieldType.MULTI_LINE -> ConversationField.TextAreaField(id = a.toString())
        // Date, regex, number and decimal fields receive d; drop-down and multi-select receive c
        // instead.
        FieldType.DATE -> ConversationField.DateField(id = a.toString(), regex = d)
        FieldType.REGEXP -> ConversationField.RegexField(id = a.toString(), regex = d)
        FieldType.NUMBER -> ConversationField.NumberField(id = a.toString(), regex = d)
        FieldType.DECIMAL -> ConversationField.DecimalField(id = a.toString(), regex = d)
        FieldType.DROP_DOWN -> ConversationField.TaggerField(id = a.toString(), options = c)
        FieldType.MULTI_SELECT -> ConversationField.MultiSelectField(id = a.toString(), options = c)
        else -> {
            // Unsupported field types are not mapped.
            FieldType::class.simpleName
            Defaults.logLevel
            null
        }
    }
}
