/*
 * Holds a billing address as decoded by Gson, with each JSON key bound to its field through
 * SerializedName; every field is a nullable String defaulting to null, so an absent key leaves its
 * field null.
 */
package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

/**
 * GooglePayInfo embeds this as its billingAddress.
 */
data class BillingAddress(
    @field:SerializedName("address3")
    val address3: String? = null,
    @field:SerializedName("sortingCode")
    val sortingCode: String? = null,
    @field:SerializedName("address2")
    val address2: String? = null,
    @field:SerializedName("address1")
    val address1: String? = null,
    @field:SerializedName("countryCode")
    val countryCode: String? = null,
    @field:SerializedName("postalCode")
    val postalCode: String? = null,
    @field:SerializedName("locality")
    val locality: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("administrativeArea")
    val administrativeArea: String? = null,
)
