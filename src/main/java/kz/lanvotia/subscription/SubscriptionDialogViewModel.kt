/*
 * Runs a subscription dialog: it loads the user's email from the profile and submits either a
 * price-fall or a product-availability subscription, reporting each outcome in a snackbar. Results
 * reach the UI through two channels read as flows. emailFlow holds the latest email, and
 * subscriptionFlow emits subscription types. Each subscribe call ends by sending on an unbuffered
 * channel, so it finishes only while subscriptionFlow is being collected.
 */
package kz.lanvotia.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import kz.lanvotia.subscription.compose.SubscriptionType
import kz.lanvotia.subscription.domain.usecase.SubscriptionToPriceFallUseCase
import kz.lanvotia.subscription.domain.usecase.SubscriptionToProductAvailabilityUseCase
import model.PriceFallRequest
import model.ProductAvailabilityRequest
import network.StringResources
import result.ApiResult
import app.snackbar.SnackBarController
import strings.ValueHolder

class SubscriptionDialogViewModel(
  private val priceFallUseCase: SubscriptionToPriceFallUseCase,
  private val productAvailabilityUseCase: SubscriptionToProductAvailabilityUseCase,
  private val getProfileUseCase: GetProfileUseCase,
  private val appManager: SnackBarController,
  private val languageResources: StringResources,
) : ViewModel() {
  private val emailChannel = Channel<String>(Channel.BUFFERED)
  /**
   * stateIn starts at "" and keeps collecting for 5 seconds after the last subscriber leaves. A
   * failed or empty profile load sends nothing, so the value stays "".
   */
  val emailFlow = emailChannel.receiveAsFlow().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

  /**
   * This channel has no capacity, so each send suspends until a collector of subscriptionFlow
   * takes the value.
   */
  private val subscriptionChannel = Channel<SubscriptionType?>()
  val subscriptionFlow = subscriptionChannel.receiveAsFlow()

  fun fetchEmail() {
    viewModelScope.launch {
      when (val res = getProfileUseCase()) {
        is ApiResult.Failure, ApiResult.Empty -> {}
        is ApiResult.Success -> {
          // A null email is sent as "".
          emailChannel.send(res.value.email.orEmpty())
        }
      }
    }
  }

  private suspend fun sendErrorSnackBar() {
    appManager.showSnackBar(
      languageResources.getString(ValueHolder.something_went_wrong),
      SnackBarType.ERROR
    )
  }

  private suspend fun sendSuccessSnackBar(stringRes: Int) {
    appManager.showSnackBar(
      languageResources.getString(stringRes),
      SnackBarType.SUCCESS
    )
  }

  suspend fun subscribe(
    productId: String,
    productCode: String,
    id: Double?
  ) {
    // Without an id, no request is made and only the error snackbar is shown.
    if (id == null) {
      sendErrorSnackBar()
    } else {
      when (priceFallUseCase(PriceFallRequest(id, productId, productCode))) {
        is ApiResult.Failure, ApiResult.Empty -> {
          sendErrorSnackBar()
        }

        is ApiResult.Success -> {
          sendSuccessSnackBar(ValueHolder.thanks_price_fall)
        }
      }
    }
    // This is sent whatever the outcome, including when id is null.
    subscriptionChannel.send(SubscriptionType.PRICE_FALL)
  }

  suspend fun subscribe(
    productId: String,
    productCode: String
  ) {
    when (productAvailabilityUseCase(ProductAvailabilityRequest(productId, productCode))) {
      is ApiResult.Failure, ApiResult.Empty -> {
        sendErrorSnackBar()
      }

      is ApiResult.Success -> {
        sendSuccessSnackBar(ValueHolder.thanks_availability)
        // After a success, a collector sees PRODUCT_AVAILABILITY and then null. After a failure,
        // it sees only null.
        subscriptionChannel.send(SubscriptionType.PRODUCT_AVAILABILITY)
      }
    }
    subscriptionChannel.send(null)
  }
}
