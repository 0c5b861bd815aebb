/*
 * Runs the geo info use case, then emits a Unit signal that the splash screen collects.
 */
package kz.lanvotia.mobile.splash.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.splash.domain.GeoInfoUseCase

class SplashViewModel @Inject constructor(
    val geoInfoUseCase: GeoInfoUseCase,
) : ViewModel() {

    /**
     * With default capacity, send suspends until a collector receives.
     */
    val eventChannel = Channel<Unit>()
    val state = eventChannel.receiveAsFlow()

    fun checkSuperAppEnabled() {
        viewModelScope.launch {
            geoInfoUseCase.invoke()
            // Sent only after invoke returns. If invoke throws, no signal is sent.
            eventChannel.send(Unit)
        }
    }

}
