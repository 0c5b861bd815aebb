package addressform

import app.selection.SelectedAddress

/**
 * What the address form hands to its screen's owner: the map and the city choice to open, the
 * floor and apartment typed, the street suggestion picked.
 */
interface AddressActions {
    fun onMapClick()

    fun selectCity(cityId: String)

    fun setFloor(floor: String)

    fun setApartment(apartment: String)

    fun selectSuggestion(suggestion: SelectedAddress)

    fun save()
}
