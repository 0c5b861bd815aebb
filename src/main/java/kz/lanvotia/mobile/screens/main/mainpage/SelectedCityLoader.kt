/*
 * Collects the selected-city flow, publishing each flag through SelectedCityCollector until the
 * flow completes.
 */
package kz.lanvotia.mobile.screens.main.mainpage

suspend fun MainViewModel.loadSelectedCity() {
    val coldFlow = getSelectedCity()
    coldFlow.collect(SelectedCityCollector(this))
}
