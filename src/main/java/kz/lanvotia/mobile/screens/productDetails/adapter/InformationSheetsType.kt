package kz.lanvotia.mobile.screens.productDetails.adapter

/**
 * The information sheets a product page links to.
 */
enum class InformationSheetsType {
    CHEAPER,
    RETURN_POLICY,
    DELIVERY_POLICY,
    FREQUENT_QUESTIONS,
    PUBLIC_OFFER,
}
