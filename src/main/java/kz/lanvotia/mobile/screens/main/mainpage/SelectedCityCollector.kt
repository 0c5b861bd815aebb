/*
 * Wraps each emitted city-changed flag in a fresh Event and assigns it to the view model's
 * _cityChanged value.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import kotlinx.coroutines.flow.FlowCollector
import events.Event

class SelectedCityCollector(
    private val viewModel: MainViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val cityChanged = value
        viewModel._cityChanged.`value` = Event(cityChanged)
    }
}
