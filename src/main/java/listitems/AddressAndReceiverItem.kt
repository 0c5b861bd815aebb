package listitems

/**
 * One card of the saved addresses (or receivers) list: the entry's id and default flag, its first
 * line ([city]: the address, or the receiver's name) and the two optional lines under it.
 */
data class AddressAndReceiverItem(
    val id: String,
    val isDefault: Boolean,
    val city: String,
    val street: String?,
    val house: String?,
)
