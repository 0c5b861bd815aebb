package app.snackbar

import event.EventFlow
import kz.lanvotia.base.api.SnackBarType

/**
 * Contract for showing and querying snackbar state.
 */
interface SnackBarController {
    fun isSnackBarShown(): Boolean
    fun getSnackBarState(): EventFlow
    suspend fun showSnackBar(text: String?, type: SnackBarType)
}
