package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.screens.checkout.successpage.content.successPageContainer

@Composable
fun SuccessPageFragment.SuccessPageContainerContent() {
    // The same container draws both outcomes, switched by the isSuccessful flag from the nav args.
    val isSuccessful = navArgs.value.isSuccessful
    val successPageViewModel = getSuccessPageViewModel()

    successPageContainer(
        isSuccsess = isSuccessful,
        addToCalendarAction = addToCalendarAction,
        onBackClicked = {
            findNavController().popBackStack()
        },
        navigateToCartAction = navigateToCartAction,
        addToWishListAction = addToWishListAction,
        addRecommendationToCart = addRecommendationToCartAction,
        navigateToPdpAction = navigateToPdpAction,
        viewModel = successPageViewModel,
        payOrderCoroutine = {
            it?.let {
                // Payment runs only for a non-null argument; a null one does nothing.
                getSuccessPageViewModel().payOrder(it)
            }
        }
    )
}
