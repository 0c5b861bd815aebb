package utils

import android.content.Context
import errors.ApiError

/** The text an API error shows: its message. */
fun errorMessage(error: ApiError, context: Context): String = error.message
