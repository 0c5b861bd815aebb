/*
 * Serializable address record in which id and isDefault default to null, geo may be null, and
 * isPrivateHouse defaults to false.
 */
package kz.lanvotia.profile.domain.models

import geo.GeoPoint
import java.io.Serializable

data class AddressEntity(
    val id: String? = null,
    val isDefault: Boolean? = null,
    val city: String?,
    val street: String?,
    val house: String?,
    val floor: String?,
    val apartment: String?,
    val geo: GeoPoint?,
    val isPrivateHouse: Boolean = false
    ) : Serializable {
    companion object {
        /**
         * A fixed version keeps Java serialization compatibility.
         */
        private const val serialVersionUID: Long = 1
    }
}
