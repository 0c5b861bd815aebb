package orderhistory

/** A product of an order on the list: "x N", its image and title. */
data class ProductItem(
    val quantity: String,
    val image: String,
    val title: String,
)
