package kz.lanvotia.superapp.profile.address.model

/** The saved lists' tabs: addresses and receivers. */
enum class SuperAppAddressSwitcher {
    Address,
    Receivers,
}
