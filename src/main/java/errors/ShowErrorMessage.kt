package errors

import androidx.fragment.app.Fragment
import app.core.ErrorHandler

/** Shows [message] (or the generic error text) over [fragment]. */
fun showErrorMessage(fragment: Fragment, message: String?) = ErrorHandler.showError(fragment, message)
