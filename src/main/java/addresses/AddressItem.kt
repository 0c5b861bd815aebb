package addresses

/** A saved address as the super app's address list shows it: one line of street and house. */
interface AddressItem {
    val streetAddress: String
}
