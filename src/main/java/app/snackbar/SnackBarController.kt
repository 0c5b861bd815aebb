/*
 * Snack bar contract: showSnackBar takes text and a type, and snackBarState emits SnackBarMessage
 * values.
 */
package app.snackbar

import kotlinx.coroutines.flow.Flow
import kz.lanvotia.base.api.SnackBarType

interface SnackBarController {
    val isSnackBarShown: Boolean
    val snackBarState: Flow<SnackBarMessage>
    suspend fun showSnackBar(text: String?, type: SnackBarType)
}
