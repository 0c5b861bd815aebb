/*
 * Returns a handler that downloads the file into the app's internal files directory.
 */
package kz.lanvotia.mobile.screens.productDetails

fun ProductDetailsFragment.PdfDownloadClickAction(): () -> Unit {
    return {
        productDetailsViewModel.downloadFile(
            path = requireContext().filesDir.absolutePath
        )
    }
}
