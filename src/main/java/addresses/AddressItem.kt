package addresses

/**
 * An entry of the super app's saved lists (a saved address or a receiver); an address shows as one
 * line of street and house.
 */
interface AddressItem {
    val streetAddress: String get() = ""
}
