package kz.syraren.apay_android.data.model

/**
 * All fields default to null, so a partial address still deserializes; nothing here checks that a
 * country or postal code is present. Wire keys use camelCase, unlike the snake_case keys in
 * Secure3D, so renaming a property leaves the mapped key unchanged.
 */
data class ShippingAddress(
    @bo.SerializedName("address3")
    val address3: String? = null,
    @bo.SerializedName("sortingCode")
    val sortingCode: String? = null,
    @bo.SerializedName("address2")
    val address2: String? = null,
    @bo.SerializedName("address1")
    val address1: String? = null,
    @bo.SerializedName("countryCode")
    val countryCode: String? = null,
    @bo.SerializedName("postalCode")
    val postalCode: String? = null,
    @bo.SerializedName("locality")
    val locality: String? = null,
    @bo.SerializedName("name")
    val name: String? = null,
    @bo.SerializedName("administrativeArea")
    val administrativeArea: String? = null,
)
