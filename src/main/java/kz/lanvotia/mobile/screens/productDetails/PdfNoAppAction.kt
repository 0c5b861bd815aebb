/*
 * Returns a callback that runs the suspending error snackbar in the fragment's lifecycleScope.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun ProductDetailsFragment.PdfNoAppAction(): () -> Unit {
    return {
        lifecycleScope.launch {
            showNoAppToShowPdfError()
        }
    }
}
