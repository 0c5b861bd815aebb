/*
 * Maps caps and coupon linker screens to URI screens on the base URL, and passes other screens
 * through unchanged.
 */
package kz.lanvotia.mobile.linker.domain.usecase

import app.urls.LanvotiaUrls

class CouponAndCapsToUriLinkerScreenMapper(
    private val lanvotiaURLS: LanvotiaUrls
) {

    suspend operator fun invoke(linkerScreen: LinkerScreen): LinkerScreen {
        // An auth wrapper is rebuilt around its recursively mapped inner screen, so the wrapper is
        // kept.
        return when (linkerScreen) {
            is AuthLinkerScreen -> AuthLinkerScreen(invoke(linkerScreen.wrappedScreen))
            is CapsLinkerScreen -> UriLinkerScreen("${lanvotiaURLS.getBaseUrl()}/cms/my-caps", false)
            is CouponLinkerScreen -> UriLinkerScreen("${lanvotiaURLS.getBaseUrl()}/cms/mycoupons", false)
            else -> linkerScreen
        }
    }
}
