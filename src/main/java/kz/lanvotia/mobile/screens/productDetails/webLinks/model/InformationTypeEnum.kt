package kz.lanvotia.mobile.screens.productDetails.webLinks.model

/** The store's information pages that the product page opens: their [path] on the store's website. */
enum class InformationTypeEnum(val path: String) {
    LOWEST_PRICE("info/lowest-price"),
    RETURN_POLICY("info/return-policy"),
    DELIVERY_POLICY("info/delivery"),
    AIRBA_FRESH_FAQ("info/fresh-faq"),
    AIRBA_FRESH_OFFER("info/fresh-offer"),
}
