/*
 * The body of a DisposableEffect: on entering composition it builds a DisposableCityEffect from
 * the view model and the dismiss callback, and it returns that as the result Compose disposes when
 * the effect leaves composition.
 */
package kz.lanvotia.mobile.screens.main.selectcity

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import effects.DisposableCityEffect

internal class SelectCityBottomSheetViewKtSelectCityBottomSheet52(
 private val `$viewModel`: SelectCityViewModel,
 private val `$onDismiss`: Function0<Unit>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
  override fun invoke(it: DisposableEffectScope): DisposableEffectResult = DisposableCityEffect(`$viewModel`, `$onDismiss`)
}
