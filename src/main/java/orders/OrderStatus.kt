package orders

/** A shipping group's status line on an order's details: its code and its text. */
data class OrderStatus(
    val status: String,
    val description: String,
) : java.io.Serializable {
    val code: String get() = status
    val label: String get() = description
}
