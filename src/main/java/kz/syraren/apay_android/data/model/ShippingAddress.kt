/*
 * Holds the parts of a shipping address as nullable strings, each bound by Gson to the JSON key
 * with the same name.
 */
package kz.syraren.apay_android.data.model

/**
 * Every parameter defaults to null, so Kotlin also gets a no-argument constructor and any key
 * missing from the JSON stays null; positional construction and destructuring follow the declared
 * order, which begins address3, sortingCode, address2, not the numbered order.
 */
data class ShippingAddress(
    @com.google.gson.annotations.SerializedName("address3")
    val address3: String? = null,
    @com.google.gson.annotations.SerializedName("sortingCode")
    val sortingCode: String? = null,
    @com.google.gson.annotations.SerializedName("address2")
    val address2: String? = null,
    @com.google.gson.annotations.SerializedName("address1")
    val address1: String? = null,
    @com.google.gson.annotations.SerializedName("countryCode")
    val countryCode: String? = null,
    @com.google.gson.annotations.SerializedName("postalCode")
    val postalCode: String? = null,
    @com.google.gson.annotations.SerializedName("locality")
    val locality: String? = null,
    @com.google.gson.annotations.SerializedName("name")
    val name: String? = null,
    @com.google.gson.annotations.SerializedName("administrativeArea")
    val administrativeArea: String? = null,
)
