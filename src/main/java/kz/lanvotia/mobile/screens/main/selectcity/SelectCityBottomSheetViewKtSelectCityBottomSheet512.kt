/*
 * A callback for a picked City that passes the city to the view model's selectCity first and then
 * calls the dismiss callback.
 */
package kz.lanvotia.mobile.screens.main.selectcity

import city.model.City

internal class SelectCityBottomSheetViewKtSelectCityBottomSheet512(
 private val `$viewModel`: SelectCityViewModel,
 private val `$onDismiss`: Function0<Unit>,
) : Function1<City, Unit> {
  override fun invoke(city: City) {
    `$viewModel`.selectCity(city)
    `$onDismiss`.invoke()
  }
}
