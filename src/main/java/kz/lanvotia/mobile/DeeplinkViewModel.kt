/*
 * Turns deep-link strings into screens for the UI and sends navigation events. emitLink swaps the
 * custom scheme prefix for the current host and sends LinkerScreen values into screenChannel.
 * screenFlow passes each value through the coupon mapper before collectors see it. navigateToMain
 * sends a Destination through linkChannel. Both channels are rendezvous channels, so each send
 * suspends until a collector takes the value.
 */
package kz.lanvotia.mobile

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.ReplaceHostUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.linker.domain.usecase.AuthLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.CardLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.CouponAndCapsToUriLinkerScreenMapper
import kz.lanvotia.mobile.linker.domain.usecase.GetLinkerScreenUseCase
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.UriLinkerScreen
import kz.lanvotia.mobile.util.isLanvotiaUrl
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import app.di4.Destination
import result.ApiResult
import result.HostUtils

class DeeplinkViewModel(
    private val getLinkerScreenUseCase: GetLinkerScreenUseCase,
    private val couponAndCapsToUriLinkerScreenMapper: CouponAndCapsToUriLinkerScreenMapper,
    private val profileUseCase: GetProfileUseCase,
    private val replaceHostUseCase: ReplaceHostUseCase
) : ViewModel() {
    private val linkChannel = Channel<Destination>()
    val linkFlow = linkChannel.receiveAsFlow()

    val screenChannel = Channel<LinkerScreen>()
    val screenFlow = screenChannel.receiveAsFlow()
        .map { couponAndCapsToUriLinkerScreenMapper(it) } // Мапим ответ перед тем как опубликовать

    fun emitLink(link: String) {
        viewModelScope.launch {
            val hostLink = link.replace("lanvotia://", HostUtils.normalize(replaceHostUseCase.hostConfig.currentHost()))

            // The payment success and failure checks compare the original link, not hostLink, and
            // they stop before the host check runs.
            if (link == "lanvotia://payment/success/") {
                screenChannel.send(LinkerScreen.Nothing)
                return@launch
            }

            if (link == "lanvotia://payment/failure/") {
                screenChannel.send(LinkerScreen.Nothing)
                return@launch
            }

            if (hostLink.isLanvotiaUrl()) {
                val screenFromUri = getLinkerScreenUseCase(hostLink)
                screenChannel.send(screenFromUri)

                // A card result link sends a second screen after the general one. If the profile
                // call fails with an HTTP error, an auth screen wrapping the card screen goes
                // first, and the card screen is still sent after it.
                if (hostLink.contains("card/result")) {
                    // A missing status parameter becomes an empty string.
                    val status = Uri.parse(hostLink).getQueryParameter("status").orEmpty()
                    val profile = profileUseCase()

                    if (profile is ApiResult.Failure.HttpError) {
                        screenChannel.send(AuthLinkerScreen(CardLinkerScreen(status)))
                    }

                    screenChannel.send(CardLinkerScreen(status))
                }
            } else {
                // Links that are not on a Lanvotia host go straight out as a URI screen, without
                // the loader.
                screenChannel.send(UriLinkerScreen(hostLink, false))
            }
        }
    }

    fun navigateToMain() {
        viewModelScope.launch {
            // No navigation arguments are passed.
            linkChannel.send(Destination(R.id.mainFragment, null))
        }
    }
}
