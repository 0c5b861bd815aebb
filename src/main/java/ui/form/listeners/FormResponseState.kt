package ui.form.listeners

import androidx.annotation.ColorInt

/**
 * Data class to store form response style attributes.
 *
 * @param textColor the default text color.
 * @param backgroundColor the default text bubble background color.
 * @param borderColor the default text bubble border color.
 * @param fieldResponses the field responses.
 */
data class FormResponseState(
    @ColorInt val textColor: Int = 0,
    @ColorInt val backgroundColor: Int = 0,
    @ColorInt val borderColor: Int = 0,
    val fieldResponses: List<FieldResponseState> = emptyList()
)
