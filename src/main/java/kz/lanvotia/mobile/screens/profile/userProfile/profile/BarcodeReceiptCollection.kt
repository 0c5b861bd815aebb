/*
 * Hands every barcode delegate event to a new PdfLoadingCollector, suspending while collection
 * lasts.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

suspend fun collectBarcodeReceipt(fragment: ProfileFragment) {
    fragment.profileViewModel.orderBarcodeDelegate.events.collect(PdfLoadingCollector(fragment))
}
