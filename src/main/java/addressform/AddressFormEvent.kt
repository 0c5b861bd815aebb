package addressform

/** What became of the address form's address on the server. */
sealed interface AddressFormEvent {
    data object AddressUpdated : AddressFormEvent

    data object AddressAdded : AddressFormEvent

    data object AddressDeleted : AddressFormEvent
}
