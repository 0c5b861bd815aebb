/*
 * Fragment-result callback that builds an AddressInfo from a map result and passes it on.
 */
package kz.lanvotia.mobile.navigation

import address.AddressInfo
import android.os.Bundle
import kz.lanvotia.superapp.profile.editAddress.CreateOrEditAddressFragment

internal class SuperAppNavigatorImplInitResultListener1(
    private val fragment: CreateOrEditAddressFragment,
    private val onResult: (AddressInfo) -> Unit
) : (String, Bundle) -> Unit {

    /**
     * The key argument is ignored. Any of "CITY", "STREET" or "HOUSE" that is absent becomes an
     * empty string, and "HOUSE" fills building.
     */
    override fun invoke(key: String, bundle: Bundle) {
        val city = bundle.getString("CITY").orEmpty()
        val street = bundle.getString("STREET").orEmpty()
        val building = bundle.getString("HOUSE").orEmpty()

        val addressInfo =
            AddressInfo(
                city = city,
                street = street,
                building = building
            )
        onResult(addressInfo)

        // Runs after the callback and removes the "MAP_INFO" listener on the parent fragment
        // manager.
        fragment.parentFragmentManager.clearFragmentResultListener("MAP_INFO")
    }
}
