/*
 * Holds one address for display, with text fields, default and selection flags, and an optional
 * geo point; the companion supplies fixed sample instances.
 */
package com.example.domain

import geo.GeoPoint

data class AddressAdapterModel(
    val id: String,
    val flat: String,
    val city: String,
    val floor: String,
    val house: String,
    val street: String,
    val isDefault: Boolean,
    val geo: GeoPoint?,
    val isSelected: Boolean,
    val cityId: String? = null,
) {
    /**
     * This property is declared outside the constructor, so it is left out of equals, hashCode and
     * copy, and it does nothing until a caller assigns it.
     */
    var onClick: () -> Unit = {}

    companion object {
        val SAMPLE = AddressAdapterModel(
            id = "",
            flat = "flat",
            city = "dummy City",
            floor = "5",
            house = "dummy house",
            street = "Angelina Jolie koshesi",
            isDefault = true,
            geo = null,
            isSelected = true
        )

        /**
         * All three entries are the same instance.
         */
        val SAMPLES: List<AddressAdapterModel> = listOf(SAMPLE, SAMPLE, SAMPLE)
    }
}
