/*
 * Holds one checkout address for display, with default and selected flags, an optional geo point
 * and click callbacks; the companion object supplies a fixed list of sample adapter models.
 */
package kz.lanvotia.mobile.screens.delivery.ui.model

import com.example.domain.AddressAdapterModel
import d20.GeoPoint

data class CheckoutAddressUi(
    val id: String,
    val flat: String,
    val city: String,
    val floor: String,
    val house: String,
    val street: String,
    val isDefault: Boolean,
    val geo: GeoPoint?,
    val isSelected: Boolean
) {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; being a var, a handler can be
     * assigned after construction.
     */
    var onClick: () -> Unit = {}

    /**
     * A val initialised to an empty lambda, so it cannot be reassigned after construction.
     */
    val onEditClick: () -> Unit = {}

    companion object {
        // Placeholder entries: the same model repeated three times
        val sampleAddresses: List<AddressAdapterModel> = AddressAdapterModel(
            "", "12", "dummy City", "5", "dummy house", "Angelina Jolie koshesi", true, null, true
        ).let { model -> listOf(model, model, model) }
    }
}
