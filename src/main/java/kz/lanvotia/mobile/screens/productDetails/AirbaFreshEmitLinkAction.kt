/*
 * Returns a handler that forwards a link to deeplinkViewModel.emitLink.
 */
package kz.lanvotia.mobile.screens.productDetails

fun ProductDetailsFragment.AirbaFreshEmitLinkAction(): (String) -> Unit {
    return { link -> deeplinkViewModel.emitLink(link) }
}
