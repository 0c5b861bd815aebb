/*
 * Models each kind of conversation field as a subclass of a sealed type that pairs an id with a
 * fixed field type, plus a pattern or option list where the kind has one. Callers check a raw
 * value through validate, which wraps the id, value, field type name and any pattern or options in
 * a FieldData. Text, multi-line and pattern-based kinds hand that record to the FieldRules
 * methods, while drop-down, multi-select and checkbox kinds build their error message in place. A
 * null result means the value was accepted. Instances compare by id and configuration, so they
 * behave predictably as set members or map keys.
 */
package app.validation.fields

import app.validation.rules.FieldRules
import zendesk.messaging.android.internal.validation.model.FieldType

/**
 * The field type is fixed by each subclass's constructor call, so callers choose a kind by
 * choosing the subclass, never by passing a type.
 */
internal sealed class ConversationField(val fieldType: FieldType) {

    /**
     * Identifies the field; equality and hashing in every subclass start from it.
     */
    abstract val id: String

    /**
     * Returns null when the value is accepted, otherwise a message describing the problem; value
     * is declared as Any, so any type check happens inside each kind or its rule.
     */
    abstract fun validate(value: Any, rules: FieldRules): String?

    class TextField internal constructor(
        override val id: String
    ) : ConversationField(FieldType.TEXT) {

        // Carries no regex or options, so the FieldData leaves those null and the text rule sees
        // only id, value and the type name.
        override fun validate(value: Any, rules: FieldRules): String? = FieldData(
            id = id,
            value = value,
            type = fieldType.name
        ).run { rules.validateText(this) }

        // Equality depends on the id alone; a TextAreaField with the same id is not equal because
        // the is check fails.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextField) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            val result = id.hashCode()
            return result
        }

        override fun toString(): String {
            return "Text(id=$id)"
        }

    }

    class TextAreaField internal constructor(
        override val id: String
    ) : ConversationField(FieldType.MULTI_LINE) {

        /**
         * Goes through the same text rule as TextField; only the type name in FieldData, taken
         * from MULTI_LINE, tells them apart.
         */
        override fun validate(value: Any, rules: FieldRules): String? = FieldData(
            id = id,
            value = value,
            type = fieldType.name
        ).run { rules.validateText(this) }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextAreaField) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            val result = id.hashCode()
            return result
        }

        override fun toString(): String {
            return "TextArea(id=$id)"
        }

    }

    class NumberField internal constructor(
        override val id: String,
        internal val regex: String?
    ) : ConversationField(FieldType.NUMBER) {

        /**
         * Passes its regex, possibly null, along with the value to the pattern rule; Date, Decimal
         * and Regex fields share this path and differ only in the type name sent.
         */
        override fun validate(value: Any, rules: FieldRules): String? = FieldData(
            id = id,
            value = value,
            regex = regex,
            type = fieldType.name
        ).run { rules.validatePattern(this) }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NumberField) return false

            if (id != other.id) return false
            // The regex is part of identity, so two number fields with one id but different
            // patterns are distinct.
            if (regex != other.regex) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // Mixes the regex into the hash with the usual 31 multiplier, a null regex adding 0,
            // matching the equals check so equal fields hash alike.
            result = 31 * result + (regex?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Number(id=$id, regex=$regex)"
        }

    }

    class DateField internal constructor(
        override val id: String,
        internal val regex: String?
    ) : ConversationField(FieldType.DATE) {

        override fun validate(value: Any, rules: FieldRules): String? = FieldData(
            id = id,
            value = value,
            regex = regex,
            type = fieldType.name
        ).run { rules.validatePattern(this) }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateField) return false

            if (id != other.id) return false
            if (regex != other.regex) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (regex?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Date(id=$id, regex=$regex)"
        }

    }

    class DecimalField internal constructor(
        override val id: String,
        internal val regex: String?
    ) : ConversationField(FieldType.DECIMAL) {

        override fun validate(value: Any, rules: FieldRules): String? = FieldData(
            id = id,
            value = value,
            regex = regex,
            type = fieldType.name
        ).run { rules.validatePattern(this) }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DecimalField) return false

            if (id != other.id) return false
            if (regex != other.regex) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (regex?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Decimal(id=$id, regex=$regex)"
        }

    }

    class RegexField internal constructor(
        override val id: String,
        internal val regex: String?
    ) : ConversationField(FieldType.REGEXP) {

        override fun validate(value: Any, rules: FieldRules): String? = FieldData(
            id = id,
            value = value,
            regex = regex,
            type = fieldType.name
        ).run { rules.validatePattern(this) }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegexField) return false

            if (id != other.id) return false
            if (regex != other.regex) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (regex?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Regex(id=$id, regex=$regex)"
        }

    }

    class TaggerField internal constructor(
        override val id: String,
        internal val options: List<String>?
    ) : ConversationField(FieldType.DROP_DOWN) {

        /**
         * Accepts only a String that exactly matches one of the options; for example, options
         * ["a", "b"] with value "b" gives null, while "c" or "B" gives the options message.
         */
        override fun validate(value: Any, rules: FieldRules): String? = FieldData(
            id = id,
            value = value,
            options = options,
            type = fieldType.name
        ).run {
            // Non-string values are rejected before the option check, with a message naming String
            // as the expected type.
            if (value !is String) {
                String.format(
                    "The value provided for the Conversation Field: %s is not correct. Expected value of type %s for a field of type %s.",
                    id,
                    String::class.simpleName,
                    type
                )
            } else if (options == null || !options.contains(value)) {
                // A null option list rejects every string; joinToString on null yields null, which
                // String.format prints as the text null.
                String.format(
                    "The value provided for the Conversation Field: %s is not correct. Available options are: %s for a field of type %s",
                    id,
                    options?.joinToString(", "),
                    type
                )
            } else {
                null
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TaggerField) return false

            if (id != other.id) return false
            if (options != other.options) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (options?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Tagger(id=$id, options=$options)"
        }

    }

    class MultiSelectField internal constructor(
        override val id: String,
        internal val options: List<String>?,
    ) : ConversationField(FieldType.MULTI_SELECT) {

        /**
         * Treats the string as a comma-separated list: "a, b" splits into "a" and " b", trims to
         * {"a", "b"}, and passes when both are options, so duplicates collapse and order does not
         * matter.
         */
        override fun validate(value: Any, rules: FieldRules): String? = FieldData(
            id = id,
            value = value,
            options = options,
            type = fieldType.name
        ).run {
            // The value must be one String holding all selections; a List or other collection is
            // rejected here as the wrong type.
            if (value !is String) {
                String.format(
                    "The value provided for the Conversation Field: %s is not correct. Expected value of type %s for a field of type %s.",
                    id,
                    String::class.simpleName,
                    type
                )
            } else if (options != null && options.containsAll(value.split(",").map { it.trim() }.toSet())) {
                // Every comma-separated, trimmed selection is one of the known options
                null
            } else {
                // Reached when options are null or any trimmed entry is missing; an empty string
                // splits to one empty entry, so it passes only if the options contain an empty
                // string.
                String.format(
                    "The value provided for the Conversation Field: %s is not correct. Available options are: %s for a field of type %s",
                    id,
                    options?.joinToString(", "),
                    type
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MultiSelectField) return false

            if (id != other.id) return false
            // Option lists compare by content and order through List equality, so the same options
            // in another order make the fields unequal.
            if (options != other.options) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (options?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MultiSelect(id=$id, options=$options)"
        }

    }

    class CheckBoxField internal constructor(
        override val id: String
    ) : ConversationField(FieldType.CHECKBOX) {

        /**
         * Only the value's runtime type matters: any Boolean, true or false, is accepted and
         * everything else, including the string "true", is rejected.
         */
        override fun validate(value: Any, rules: FieldRules): String? = FieldData(
            id = id,
            value = value,
            type = fieldType.name
        ).run {
            if (value !is Boolean) {
                String.format(
                    "The value provided for the Conversation Field: %s is not correct. Expected value of type %s for a field of type %s.",
                    id,
                    Boolean::class.simpleName,
                    type
                )
            } else {
                null
            }
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CheckBoxField) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            val result = id.hashCode()
            return result
        }

        override fun toString(): String {
            return "CheckBox(id=$id)"
        }

    }

}
