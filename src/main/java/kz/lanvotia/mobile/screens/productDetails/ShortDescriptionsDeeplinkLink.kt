/*
 * Passes each received link, unchanged, to the fragment's deeplinkViewModel through emitLink,
 * reading that property at call time.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.mobile.DeeplinkViewModel

/**
 * Передаёт ссылку в [DeeplinkViewModel].
 */
internal class ShortDescriptionsDeeplinkLink(
    private val fragment: ProductDetailsFragment,
) : (String) -> Unit {
    override fun invoke(link: String) {
        fragment.deeplinkViewModel.emitLink(link)
    }
}
