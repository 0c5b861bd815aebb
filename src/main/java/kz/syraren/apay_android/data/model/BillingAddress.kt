package kz.syraren.apay_android.data.model

import bo.JsonKey

/**
 * Every field defaults to null, so an address with any subset of keys missing still builds. Keys
 * are camelCase, unlike the snake_case keys of the other response models.
 */
data class BillingAddress(
    @field:JsonKey("address3")
    val address3: String? = null,
    @field:JsonKey("sortingCode")
    val sortingCode: String? = null,
    @field:JsonKey("address2")
    val address2: String? = null,
    @field:JsonKey("address1")
    val address1: String? = null,
    @field:JsonKey("countryCode")
    val countryCode: String? = null,
    @field:JsonKey("postalCode")
    val postalCode: String? = null,
    @field:JsonKey("locality")
    val locality: String? = null,
    @field:JsonKey("name")
    val name: String? = null,
    @field:JsonKey("administrativeArea")
    val administrativeArea: String? = null,
)
