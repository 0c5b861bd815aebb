package errors

import android.content.Context
import app.ui3.resolveText
import result.ApiErrorBody

/** The sign-in's error texts. */
object PhoneFormatter {
    /** The text of the store's answer [error]. */
    fun getErrorMessageByApiCode(error: ApiErrorBody, context: Context): String = error.resolveText(context)
}
