package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Адрес (shipping)
 *
 * @property address AddressRequest
 * @property cityId id города ассоциированного с адресом
 */
@JsonClass(generateAdapter = true)
data class ShippingAddressRequest(

    @Json(name = "address")
    val address: AddressRequest?,

    @Json(name = "city_id")
    val cityId: String?,

    )
