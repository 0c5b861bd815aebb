package pe0

/** The super app's saved-list entry and receiver under the names the receiver list takes them by. */
typealias AddressItem = addresses.AddressItem

typealias SavedReceiver = kz.lanvotia.superapp.profile.address.model.SavedDeliveryUi
