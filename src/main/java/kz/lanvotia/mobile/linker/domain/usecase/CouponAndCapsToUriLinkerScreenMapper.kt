package kz.lanvotia.mobile.linker.domain.usecase

import urls.TechnodomUrls

class CouponAndCapsToUriLinkerScreenMapper(
    private val lanvotiaURLS: TechnodomUrls
) {

    /**
     * Caps and coupon screens become web pages under the base URL; an auth wrapper is rebuilt
     * around its mapped inner screen, so nesting is kept and the auth step still runs first.
     */
    suspend operator fun invoke(linkerScreen: LinkerScreen): LinkerScreen {
        return when (linkerScreen) {
            is AuthLinkerScreen -> AuthLinkerScreen(invoke(linkerScreen.wrappedScreen))
            is CapsLinkerScreen -> UriLinkerScreen("${lanvotiaURLS.baseUrl()}/cms/my-caps", false)
            is CouponLinkerScreen -> UriLinkerScreen("${lanvotiaURLS.baseUrl()}/cms/mycoupons", false)
            else -> linkerScreen
        }
    }
}
