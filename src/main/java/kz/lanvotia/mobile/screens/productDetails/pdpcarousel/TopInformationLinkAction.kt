/*
 * Wraps a link callback and a product summary into an action that passes the summary's link.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import pdpinfo.ProductSummary

class TopInformationLinkAction(private val onLink: (String) -> Unit, private val item: ProductSummary) : () -> Unit {
    override fun invoke() = onLink(item.link)
}
