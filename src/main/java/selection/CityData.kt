/*
 * Either no city is chosen, or a chosen city with its id and name.
 */
package selection

sealed class CityData {
    object None : CityData()
    class SelectedCity(val cityId: String, val name: String) : CityData()
}
