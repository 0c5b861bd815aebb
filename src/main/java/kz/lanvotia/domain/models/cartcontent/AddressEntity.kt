/*
 * Holds a delivery address as eleven optional fields, compares and hashes instances by value
 * across all of them, and renders a short one-line form from only the street, house, apartment and
 * floor. Instances are Java-serializable, so the serialVersionUID in the companion object governs
 * whether stored bytes still load.
 */
package kz.lanvotia.domain.models.cartcontent

import geo.GeoPoint
import java.io.Serializable

/**
 * Plain class, not a data class, so equals and hashCode are written by hand; both must list the
 * same eleven fields or equal objects could hash differently.
 */
class AddressEntity (
    val apartment: String? = null,
    val block: String? = null,
    val floor: String? = null,
    val location: GeoPoint? = null,
    val house: String? = null,
    val district: String? = null,
    val street: String? = null,
    val comment: String? = null,
    val city: String? = null,
    val region: String? = null,
    val zipcode: String? = null
) : Serializable {

    /**
     * Returns true only when every field matches under ==, so two addresses that differ only in
     * comment or location are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressEntity) return false

        if (apartment != other.apartment) return false
        if (block != other.block) return false
        if (floor != other.floor) return false
        if (location != other.location) return false
        if (house != other.house) return false
        if (district != other.district) return false
        if (street != other.street) return false
        if (comment != other.comment) return false
        if (city != other.city) return false
        if (region != other.region) return false
        if (zipcode != other.zipcode) return false

        return true
    }

    /**
     * Folds each field in declaration order with the multiplier 31, using 0 for null, so an
     * address with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = apartment?.hashCode() ?: 0
        result = 31 * result + (block?.hashCode() ?: 0)
        result = 31 * result + (floor?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (house?.hashCode() ?: 0)
        result = 31 * result + (district?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (zipcode?.hashCode() ?: 0)
        return result
    }

    /**
     * Street is always appended, then each of house, apartment and floor only when non-null and
     * non-empty; for example, street Abay, house 10, an empty apartment and floor 3 give Abay, д.
     * 10, этаж 3.
     */
    override fun toString(): String {
        val builder = StringBuilder().apply {
            append(street)
            if(house != null && house.isNotEmpty()){
                append(", д. $house")
            }
            if(apartment != null && apartment.isNotEmpty()){
                append(", кв. $apartment")
            }
            if(floor != null && floor.isNotEmpty()){
                append(", этаж $floor")
            }
        }
        return builder.toString()
    }

    companion object {
        /**
         * Java serialization compares this with the value recorded in a stream, so changing it
         * makes earlier serialized addresses fail to load.
         */
        private const val serialVersionUID: Long = 1
    }

}
