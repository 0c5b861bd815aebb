/*
 * Connects the success-page container to the fragment's navigation arguments, success view model
 * and action callbacks, and adds two inline handlers of its own.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.screens.checkout.successpage.content.SuccessPageContainer

@Composable
fun SuccessPageFragment.SuccessPageContainerContent() {
    val isSuccessful = navArgs.isSuccessful
    val successPageViewModel = this.successPageViewModel

    // goToOrderDetails pops the back stack instead of navigating to a new destination.
    SuccessPageContainer(
        isSuccess = isSuccessful,
        addToCalendar = addEventToCalendar,
        goToOrderDetails = {
            findNavController().popBackStack()
        },
        navigateToCart = navigateToCart,
        addToWishList = addToWishList,
        addToCart = addRecommendationProductToCart,
        navigateToPdp = navigateToPdp,
        model = successPageViewModel,
        openPaymentWebView = {
            it?.let {
                // A null payment argument is ignored; only a non-null value reaches payOrder.
                successPageViewModel.payOrder(it)
            }
        }
    )
}
