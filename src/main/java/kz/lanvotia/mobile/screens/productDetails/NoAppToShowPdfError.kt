/*
 * Suspends to show an error snackbar saying no app can open the PDF.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.mobile.R

suspend fun ProductDetailsFragment.showNoAppToShowPdfError() {
    appManager.showSnackBar(langRes.getString(R.string.no_app_to_show_pdf), SnackBarType.ERROR)
}
