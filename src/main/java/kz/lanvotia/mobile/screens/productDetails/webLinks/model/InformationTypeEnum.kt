package kz.lanvotia.mobile.screens.productDetails.webLinks.model

/** The store's information pages that the product page opens, with their [url]. */
enum class InformationTypeEnum(val url: String) {
    LOWEST_PRICE("https://www.shop.example/info/lowest-price"),
    RETURN_POLICY("https://www.shop.example/info/return-policy"),
    DELIVERY_POLICY("https://www.shop.example/info/delivery"),
    AIRBA_FRESH_FAQ("https://www.shop.example/info/fresh-faq"),
    AIRBA_FRESH_OFFER("https://www.shop.example/info/fresh-offer"),
}
