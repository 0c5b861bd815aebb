/*
 * Turns a tapped information-sheet item into the matching information web page on the product
 * details fragment, as an (InformationSheetsItem) -> Unit callback.
 */
package kz.lanvotia.mobile.screens.productDetails

import app.feedback.adapter.InformationSheetsItem
import kz.lanvotia.mobile.screens.productDetails.adapter.InformationSheetsType
import kz.lanvotia.mobile.screens.productDetails.webLinks.model.InformationTypeEnum

internal class ProductDetailsFragmentInitCompose21(
    private val fragment: ProductDetailsFragment
) : (InformationSheetsItem) -> Unit {
    override fun invoke(item: InformationSheetsItem) {
        // Each handled type opens one InformationTypeEnum page: CHEAPER maps to LOWEST_PRICE,
        // FREQUENT_QUESTIONS and PUBLIC_OFFER map to the AIRBA_FRESH entries, and any other type
        // does nothing.
        when (item.type) {
            InformationSheetsType.CHEAPER ->
                fragment.openInformationWebView(InformationTypeEnum.LOWEST_PRICE)

            InformationSheetsType.RETURN_POLICY ->
                fragment.openInformationWebView(InformationTypeEnum.RETURN_POLICY)

            InformationSheetsType.DELIVERY_POLICY ->
                fragment.openInformationWebView(InformationTypeEnum.DELIVERY_POLICY)

            InformationSheetsType.FREQUENT_QUESTIONS ->
                fragment.openInformationWebView(InformationTypeEnum.AIRBA_FRESH_FAQ)

            InformationSheetsType.PUBLIC_OFFER ->
                fragment.openInformationWebView(InformationTypeEnum.AIRBA_FRESH_OFFER)

            else -> Unit
        }
    }
}
