package merchant

/** The Google Pay merchant the checkout pays through (CheckoutRepositoryImpl.merchantInfo). */
data class MerchantInfo(
    val merchantName: String,
    val gatewayMerchantId: String,
    val gateway: String,
)
