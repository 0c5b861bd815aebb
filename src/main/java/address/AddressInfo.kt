package address

/** An address the map screen hands back: its city, street and building. */
data class AddressInfo(
    val city: String,
    val street: String,
    val building: String,
)
