package orderhistory

/** The prize draw an order takes part in: its status (available, registered ...), promotion and page. */
data class DrawInfo(
    val status: String,
    val promotionId: String,
    val orderId: String,
    val cmsBlockUrl: String,
)
