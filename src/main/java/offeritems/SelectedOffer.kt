package offeritems

/** The bank offer the client chose on the offers screen; its terms go into the cart's credit payment. */
data class SelectedOffer(
    val bankCode: String?,
    val bankName: String?,
    val offerId: String?,
    val rate: String?,
    val overpayment: String?,
    val amount: Int?,
    val monthlyPayment: Int?,
    val period: Int?,
    val type: String?,
    val productName: String?,
)
