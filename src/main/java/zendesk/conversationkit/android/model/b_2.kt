/*
 * Converts a message-field DTO into the Field model. The DTO's d value picks the FieldType, and
 * each branch builds its Field positionally from the DTO's fields. Optional values that are null
 * are replaced with fixed defaults, so every built Field receives non-null arguments.
 */
@file:JvmName("b_2")

package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.MessageFieldDto

// Maps the DTO to a [Field]; null when its type is unknown.
internal fun MessageFieldDto.a(): Field? {
    // firstOrNull takes the first enum entry whose value equals d, and gives null when none
    // matches, which falls to the else branch.
    val type = FieldType.values().firstOrNull { fieldType ->
        fieldType.value == this.d
    }
    return when (type) {
        // When h or i is absent, the text field gets 1 and 128 instead.
        FieldType.TEXT -> {
            Field.Text(
                this.a,
                this.b,
                this.c,
                this.h ?: 1,
                this.i ?: 128,
                this.f ?: "",
                this.g ?: ""
            )
        }
        FieldType.EMAIL -> {
            Field.Email(
                this.a,
                this.b,
                this.c,
                this.f ?: "",
                this.j ?: "",
            )
        }
        FieldType.SELECT -> {
            Field.Select(
                this.a,
                this.b,
                this.c,
                this.f ?: "",
                (this.k ?: emptyList()).map {
                    // A null k or l list becomes an empty option list, so a select field always
                    // receives lists, possibly empty.
                    FieldOption(
                        it.a,
                        it.b
                    )
                },
                this.m ?: 1,
                (this.l ?: emptyList()).map {
                    FieldOption(
                        it.a,
                        it.b
                    )
                }
            )
        }
        else -> null
    }
}
