package services

/** Which services the product page has selected, by sku (empty: none). */
object ServiceSelection {
    data class State(
        val techno: String,
        val insurance: String,
        val assembly: String,
    ) {
        companion object {
            val EMPTY = State("", "", "")
        }
    }
}
