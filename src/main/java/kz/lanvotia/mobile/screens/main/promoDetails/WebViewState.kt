/*
 * Holds web view setup: nothing yet, or a token plus headers.
 */
package kz.lanvotia.mobile.screens.main.promoDetails

sealed class WebViewState {
    object Idle : WebViewState()
    class Loaded(val token: String, val headers: Map<String, String>) : WebViewState()
}
