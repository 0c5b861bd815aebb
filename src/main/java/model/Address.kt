package model

/** The super app's saved-list entry under the name the address list takes it by. */
typealias Address = addresses.AddressItem
