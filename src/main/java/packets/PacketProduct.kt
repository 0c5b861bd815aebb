package packets

/** A product whose service packets are asked for: its sku and its categories. */
data class PacketProduct(
    val sku: String,
    val categories: List<String>,
)
