/*
 * Builds checkout data pieces: pickup details taken from a chosen store, and one service address
 * entry per product built from one address and one date. An instance keeps its two collaborators
 * and reads the current cart content once when it is built. The two companion builders are static
 * and use none of that instance state, so they can be called without a factory.
 */
package app.checkout4

import app.checkout.agreement.AgreementApi
import cart.CheckoutCart
import com.example.domain.AddressAdapterModel
import kz.lanvotia.domain.models.cartcontent.AddressEntity
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Pickup
import kz.lanvotia.domain.models.cartcontent.ServicesAddressEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.ui.utils.extensions.formatIso8601
import java.util.ArrayList
import java.util.Date

class CheckoutFactory(
    val checkoutRepository: AgreementApi,
    val checkoutManager: CheckoutCart,
) {
    /**
     * Evaluated once, at construction, from CartContentEntity.current.
     */
    val cartContent = CartContentEntity.current

    companion object {
        @JvmStatic
        fun createPickup(
            shippingType: ShippingEntity.Type,
            store: StoreAdapterModel?
        ) =
            if (shippingType == ShippingEntity.Type.PICKUP)
                Pickup(
                    name = store?.name,
                    city = store?.cityName,
                    cityId = store?.cityId,
                    guid = store?.guid,
                    type = ShippingEntity.PickupType.NONE.value
                )
            else null

        @JvmStatic
        fun createServicesAddresses(
            address: AddressAdapterModel?,
            products: ArrayList<ProductCC>,
            isoDate: Date?
        ): ArrayList<ServicesAddressEntity> {
            // Produces one entry per product, in product order, each sharing the same address and
            // time; an empty product list yields an empty list.
            return products.mapTo(ArrayList(products.size)) {
                // Missing address text fields become empty strings and the remaining ones null, a
                // product without sku gets a single empty-string sku, and a null date leaves time
                // null.
                ServicesAddressEntity(
                    address = AddressEntity(
                        district = address?.street ?: "",
                        house = address?.house ?: "",
                        apartment = address?.flat ?: "",
                        floor = address?.floor,
                        location = address?.geo,
                        block = address?.city
                    ),
                    skus = listOf(it.sku ?: ""),
                    time = isoDate?.formatIso8601()
                )
            }
        }
    }
}
