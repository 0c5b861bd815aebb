package ui.form.listeners

import androidx.annotation.ColorInt

/**
 * Data class to store form message style attributes.
 *
 * @param textColor the default text color.
 * @param backgroundColor the default text bubble background color.
 * @param onDangerColor the error color.
 * @param onActionColor the action color.
 * @param fieldBorderColor the field border color.
 * @param focusedFieldBorderColor the focused field border color.
 * @param colorAccent the accent color.
 * @param pending whether the form is pending.
 * @param hasFailed whether the form has failed.
 */
data class FormState(
    @ColorInt val colorAccent: Int = 0,
    @ColorInt val onDangerColor: Int = 0,
    @ColorInt val focusedFieldBorderColor: Int = 0,
    @ColorInt val fieldBorderColor: Int = 0,
    @ColorInt val onActionColor: Int = 0,
    @ColorInt val textColor: Int = 0,
    @ColorInt val backgroundColor: Int = 0,
    val pending: Boolean = false,
    val hasFailed: Boolean = false
)
