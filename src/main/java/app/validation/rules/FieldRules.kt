package app.validation.rules

import app.validation.fields.FieldData

/** The checks of a conversation field's value: null when it is accepted, else the message. */
class FieldRules {
    fun validateText(field: FieldData): String? =
        if (field.value is String) null else message(field, "Expected value of type String")

    fun validatePattern(field: FieldData): String? = when {
        field.value !is String && field.value !is Number -> message(field, "Expected value of type String")
        field.regex == null || Regex(field.regex).matches(field.value.toString()) -> null
        else -> message(field, "Expected value matching ${field.regex}")
    }

    private fun message(field: FieldData, expected: String) =
        "The value provided for the Conversation Field: ${field.id} is not correct. $expected for a field of type ${field.type}."
}
