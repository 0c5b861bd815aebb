/*
 * Shows the product comparison screen inside a ComposeView, in three layers:
 * setupCompareProductsScreen installs themed content, CompareProductsScreenVM reads state from a
 * Hilt view model, and CompareProductsScreen draws that state. The host's callbacks are passed
 * unchanged down to SpecificationList or EmptyScreen. The one exception is the radio toggle, which
 * goes back into the view model's getItems and returns as a new state. The width measured on the
 * outer Box is passed as columnWidth to each list branch. The Result variant picks what is drawn:
 * fixed sample items while loading, the real list or an empty screen on success, and nothing for
 * idle or error.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel

import kotlinx.collections.immutable.persistentListOf

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

import loan.LoanPrograms

import productdetails.ProductDetailsUI
import productdetails.ProductDetailsWithExtraData
import productdetails.ProductDetailsWithLoan

import result.Result2 as Result

/**
 * Entry point for view-based hosts. It installs the Compose content and passes every host callback
 * through. It deliberately does not take a clickRadio parameter, because that event is handled
 * inside CompareProductsScreenVM.
 */
fun ComposeView.setupCompareProductsScreen(
    clickBack: () -> Unit,
    clickToCategories: () -> Unit,
    clickOnProduct: (ProductDetailsUI) -> Unit,
    clickDelete: (String) -> Unit,
    clickWishList: (ProductCC, Boolean) -> Unit,
    clickAddToCart: (ProductCC) -> Unit,
    clickAddToCompareList: (String, String) -> Unit
) {
    setContent {
        // Wrapping in PDSTheme is needed because CompareProductsScreen reads PDSTheme.colors for
        // its Surface background.
        PDSTheme {
            CompareProductsScreenVM(
                clickBack = clickBack,
                clickToCategories = clickToCategories,
                clickOnProduct = clickOnProduct,
                clickDelete = clickDelete,
                clickWishList = clickWishList,
                clickAddToCart = clickAddToCart,
                clickAddToCompareList = clickAddToCompareList
            )
        }
    }
}

/**
 * Stateless except for the measured width, so it can render any Result value handed to it. The
 * opt-in is required because LocalOverscrollConfiguration is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CompareProductsScreen(
    state: Result<List<ProductDetailsWithExtraData>>,
    clickBack: () -> Unit,
    clickToCategories: () -> Unit,
    clickOnProduct: (ProductDetailsUI) -> Unit,
    clickDelete: (String) -> Unit,
    clickWishList: (ProductCC, Boolean) -> Unit,
    clickAddToCart: (ProductCC) -> Unit,
    clickRadio: (Boolean) -> Unit,
    clickAddToCompareList: (String, String) -> Unit
) {
    // Providing null turns off the overscroll effect for all scrollable content below this point.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        Surface(color = PDSTheme.colors.background.primary) {
            // Starts at 0, so the first composition passes columnWidth = 0. After layout,
            // onSizeChanged writes the real pixel width (for example 1080). Writing to the int
            // state then recomposes the list with 1080. remember keeps the value across
            // recompositions but not across a rebuilt composition.
            val width = remember { mutableIntStateOf(0) }
            Box(modifier = Modifier.onSizeChanged { size ->
                width.intValue = size.width
            }) {
                // Idle and Error draw nothing inside the Box, so for those states only the Surface
                // background is visible.
                when (val response = state) {
                    is Result.Idle -> Unit
                    is Result.Loading -> {
                        val productsList = response.value
                        // placeholder items shown as shimmer while loading
                        SpecificationList(
                            isCompareMode = true,
                            products = listOf(
                                ProductDetailsWithExtraData(
                                    ProductDetailsWithLoan(
                                        ProductDetailsUI(
                                            "228942",
                                            "\u0421\u043c\u0430\u0440\u0442\u0444\u043e\u043d Samsung Galaxy A54 128GB Black",
                                            "Samsung",
                                            "",
                                            null,
                                            "190 000",
                                            "200 000",
                                            "",
                                            false,
                                            null,
                                            null,
                                            null,
                                            null,
                                            persistentListOf()
                                        ),
                                        LoanPrograms(0, 0, 0, 0)
                                    ),
                                    false,
                                    false
                                ),
                                ProductDetailsWithExtraData(
                                    ProductDetailsWithLoan(
                                        ProductDetailsUI(
                                            "228942",
                                            "\u0421\u043c\u0430\u0440\u0442\u0444\u043e\u043d Samsung Galaxy A54 128GB Black",
                                            "Samsung",
                                            "",
                                            null,
                                            "190 000",
                                            "200 000",
                                            "",
                                            false,
                                            null,
                                            null,
                                            null,
                                            null,
                                            persistentListOf()
                                        ),
                                        LoanPrograms(0, 0, 0, 0)
                                    ),
                                    false,
                                    false
                                ),
                                ProductDetailsWithExtraData(
                                    ProductDetailsWithLoan(
                                        ProductDetailsUI(
                                            "228942",
                                            "\u0421\u043c\u0430\u0440\u0442\u0444\u043e\u043d Samsung Galaxy A54 128GB Black",
                                            "Samsung",
                                            "",
                                            null,
                                            "190 000",
                                            "200 000",
                                            "",
                                            false,
                                            null,
                                            null,
                                            null,
                                            null,
                                            persistentListOf()
                                        ),
                                        LoanPrograms(0, 0, 0, 0)
                                    ),
                                    false,
                                    false
                                ),
                            ),
                            clickRadio = clickRadio,
                            clickOnProduct = clickOnProduct,
                            clickDelete = clickDelete,
                            clickWishList = clickWishList,
                            clickAddToCart = clickAddToCart,
                            clickAddToCompareList = clickAddToCompareList,
                            columnWidth = width.intValue
                        )
                    }

                    is Result.Success -> {
                        val productsList = response.value
                        // A successful but empty result shows EmptyScreen instead of an empty
                        // table. EmptyScreen receives only the back and categories callbacks, so
                        // no product actions are reachable from it.
                        if (productsList.isEmpty()) {
                            EmptyScreen(
                                clickBack,
                                clickToCategories,
                                modifier = Modifier
                            )
                        } else {
                            // Real data is passed with isCompareMode = false, while the loading
                            // branch passes true with three identical sample entries. Apart from
                            // the products, that flag is the only argument that differs between
                            // the two SpecificationList calls.
                            SpecificationList(
                                isCompareMode = false,
                                products = productsList,
                                clickRadio = clickRadio,
                                clickOnProduct = clickOnProduct,
                                clickDelete = clickDelete,
                                clickWishList = clickWishList,
                                clickAddToCart = clickAddToCart,
                                clickAddToCompareList = clickAddToCompareList,
                                columnWidth = width.intValue
                            )
                        }
                    }

                    is Result.Error -> Unit
                }
            }
        }
    }
}

/**
 * Connects the view model to the stateless screen. By default, the model comes from hiltViewModel,
 * which resolves it through the nearest ViewModelStoreOwner. A test or preview can pass its own
 * model instead.
 */
@Composable
fun CompareProductsScreenVM(
    model: CompareProductsViewModel = hiltViewModel(),
    clickBack: () -> Unit,
    clickToCategories: () -> Unit,
    clickOnProduct: (ProductDetailsUI) -> Unit,
    clickDelete: (String) -> Unit,
    clickWishList: (ProductCC, Boolean) -> Unit,
    clickAddToCart: (ProductCC) -> Unit,
    clickAddToCompareList: (String, String) -> Unit
) {
    // collectAsState subscribes for as long as this composable stays in the composition. Each new
    // emission recomposes it and passes a fresh Result down. The call takes no initial value, so
    // model.state must already hold a current value (a StateFlow).
    val state = model.state.collectAsState().value

    // clickRadio is the only callback not supplied by the caller. The Boolean goes to
    // model.getItems, and any change that call makes reaches the screen again through model.state.
    CompareProductsScreen(
        state = state,
        clickBack = clickBack,
        clickToCategories = clickToCategories,
        clickOnProduct = clickOnProduct,
        clickDelete = clickDelete,
        clickWishList = clickWishList,
        clickAddToCart = clickAddToCart,
        clickRadio = {
            model.getItems(it)
        },
        clickAddToCompareList = clickAddToCompareList
    )
}
