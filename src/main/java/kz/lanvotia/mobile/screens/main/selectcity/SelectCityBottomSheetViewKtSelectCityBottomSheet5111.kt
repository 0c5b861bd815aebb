/*
 * A callback that sets the held MutableState to true on each call, so composables that read that
 * state recompose.
 */
package kz.lanvotia.mobile.screens.main.selectcity

import androidx.compose.runtime.MutableState

internal class SelectCityBottomSheetViewKtSelectCityBottomSheet5111(
 private val `$citiesSearchLoaderVisible$delegate`: MutableState<Boolean>,
) : Function0<Unit> {
  override fun invoke() {
    `$citiesSearchLoaderVisible$delegate`.value = true
  }
}
