/*
 * Stores each selected city's id as the view model's instruction code through
 * InstructionCodeCollector, suspending until the flow ends.
 */
package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.flow.Flow
import selection.CityData

suspend fun Flow<CityData.SelectedCity>.collectInstructionCode(
    viewModel: ProductDetailsViewModel
) {
    this.collect(InstructionCodeCollector(viewModel))
}
