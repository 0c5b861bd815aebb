/*
 * Returns true only when the auth promo-code flag is on and the session is not signed in.
 */
package kz.lanvotia.mobile.domain

import app.productdetails.FeatureFlags
import kz.lanvotia.base.api.SessionManager

class ShouldShowBannerInPDPUseCase(
    private val sessionManager: SessionManager
) {

    suspend operator fun invoke(): Boolean {
        // The flag is checked first, so the session is never queried while the feature is off.
        if (!FeatureFlags.isAuthPromoCodesAvailable) return false
        val isSignedIn = sessionManager.checkSignedIn()
        return !isSignedIn
    }
}
