/*
 * Returns a handler that passes a category link to deeplinkViewModel.emitLink.
 */
package kz.lanvotia.mobile.screens.productDetails

fun ProductDetailsFragment.CategoryLinkAction(): (String) -> Unit {
    return { link -> deeplinkViewModel.emitLink(link) }
}
