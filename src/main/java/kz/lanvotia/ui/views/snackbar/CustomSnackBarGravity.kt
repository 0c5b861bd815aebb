/*
 * Maps the two supported vertical placements to Android Gravity flags.
 */
package kz.lanvotia.ui.views.snackbar

import android.view.Gravity

enum class CustomSnackBarGravity(val value: Int) {
    TOP(Gravity.TOP),
    BOTTOM(Gravity.BOTTOM)
}
