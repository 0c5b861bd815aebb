/*
 * Holds one snack bar's non-null text and its SnackBarType.
 */
package app.snackbar

import kz.lanvotia.base.api.SnackBarType

class SnackBarMessage(
    val text: String,
    val type: SnackBarType,
)
