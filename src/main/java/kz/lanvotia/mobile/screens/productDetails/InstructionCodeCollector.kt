/*
 * Copies each emitted selected city's cityId into the view model's instructionCode, so the latest
 * emission overwrites earlier ones.
 */
package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.flow.FlowCollector
import selection.CityData

class InstructionCodeCollector(private val viewModel: ProductDetailsViewModel) : FlowCollector<CityData.SelectedCity> {
    override suspend fun emit(value: CityData.SelectedCity) {
        viewModel.instructionCode = value.cityId
    }
}
