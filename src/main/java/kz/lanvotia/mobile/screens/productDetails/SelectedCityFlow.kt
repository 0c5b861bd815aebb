/*
 * Narrows a nullable city flow to selected cities only, lazily, so nothing upstream runs until
 * this flow is collected.
 */
package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import selection.CityData

fun Flow<CityData?>.selectedCity(): Flow<CityData.SelectedCity> =
    object : Flow<CityData.SelectedCity> {
        override suspend fun collect(collector: FlowCollector<CityData.SelectedCity>) {
            // Each collection starts its own upstream collection, wrapped in a
            // SelectedCityCollector.
            this@selectedCity.collect(SelectedCityCollector(collector))
        }
    }
