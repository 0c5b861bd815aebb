/*
 * Groups a nullable address, a list of SKU strings and a time string into one Serializable value.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable

data class ServicesAddressEntity(
    val address: AddressEntity?,
    val skus: List<String>?,
    val time: String?,
):Serializable
