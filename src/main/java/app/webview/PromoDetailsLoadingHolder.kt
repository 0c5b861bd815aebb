/*
 * Carries a single ProgressState value in an immutable wrapper.
 */
package app.webview

import kz.lanvotia.mobile.screens.main.promoDetails.ProgressState

class PromoDetailsLoadingHolder(val loadingState: ProgressState)
