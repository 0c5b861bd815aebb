/*
 * Shows the user's wish list in Compose, split into products that are available and products that
 * are not. onViewCreated asks FavoritesViewModel to load the list, and onCreateView reads that
 * view model's successState to pick either the empty screen or a two-column grid. In the grid,
 * available products come first and unavailable products follow. A card's cart action either opens
 * the cart or loads the product's promotions and hands the add to an observer. Navigation and
 * wish-list removal go through fragment members, and the companion object forwards to them so
 * helper objects holding the fragment can reach them.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kz.lanvotia.cart.ui.components.unavailableCart
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.favorites.FavoritesContent
import favoritesscreen.PDSComposeFragment
import navigation.favourites.ActionFavouritesFragmentToProductDetailsFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.products.ProductCC
import result.Result2
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.AppBar
import kz.lanvotia.ui.base.PDSGenericIcon
import kz.lanvotia.ui.utils.recordScroll
import androidx.lifecycle.MutableLiveData
import app.network.api.Resource
import catalog.joinCategories
import extensions.observeWhile
import kz.lanvotia.domain.models.Promotion
import logging.DebugLogger
import analytics.tracker.AnalyticsTracker
import app.device.DeviceInfoProvider
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.screens.profile.favorites.similarProducts.SimilarProductsBottomSheet
import valuetypes.Sku
import kz.lanvotia.domain.models.cartui.ProductCart

@AndroidEntryPoint
class FavoritesFragment : PDSComposeFragment() {
    /**
     * Scoped to this fragment, so the loaded wish list lives as long as the fragment.
     */
    internal val favoritesViewModel: FavoritesViewModel by viewModels()
    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance.
     */
    internal val mainViewModel: MainActivityViewModel by activityViewModels()
    /**
     * A getter, not a stored copy: each read returns favoritesViewModel.
     */
    internal val viewModel get() = favoritesViewModel

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var deviceInfoUseCase: DeviceInfoProvider

    /**
     * Shown when loading gave no Success result or both lists are empty; its button navigates to
     * the mainFragment destination.
     */
    @Composable
    private fun EmptyFavourites() {
        Box(
           modifier = Modifier
               .fillMaxSize()
               .background(PDSTheme.colors.background.primary)
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .background(PDSTheme.colors.background.secondary)
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier.size(160.dp),
                    painter = painterResource(R.drawable.ic_moscat_empty_favourite),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
                // The spacer has no size of its own, so its top padding alone gives a 16dp gap;
                // the later spacers work the same way.
                Spacer(modifier = Modifier.padding(top = 16.dp))
                Text(
                    text = stringResource(id = R.string.empty_favourite),
                    style = PDSTheme.typography.headline.primarySmallM,
                    color = PDSTheme.colors.text.primary,
                )

                Spacer(modifier = Modifier.padding(top = 4.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.empty_favourite_click),
                    style = PDSTheme.typography.body.secondaryReg.copy(textAlign = TextAlign.Center),
                    color = PDSTheme.colors.text.secondary,
                )
                Spacer(modifier = Modifier.padding(top = 16.dp))
                PDSButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.go_to_main_page),
                    onClick = {
                        findNavController().navigate(R.id.mainFragment)
                    },
                    size = ButtonSize.L,
                    style = ButtonStyle.SECONDARY,
                    state = ButtonState.Enabled
                )
            }
        }
    }

    @Composable
    private fun FavouriteContent(
        favourites: FavoritesContent
    ) {
        // Remembered so the scroll position survives recomposition; it is also the key of the
        // effect below, so that effect restarts only if a new state object is created.
        val gridState = rememberLazyGridState()
        // Reports 100 while the grid can still scroll forward, 0 once its end is reached
        LaunchedEffect(gridState) {
            // snapshotFlow emits only when canScrollForward actually changes, so recordScroll runs
            // once per change rather than on every scroll frame.
            snapshotFlow {
                gridState.canScrollForward
            }.collect {
                if (it) {
                    recordScroll(100)
                } else {
                    recordScroll(0)
                }
            }
        }
        // With a fixed two columns, available cards fill rows left to right in pairs.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .padding(top = 1.dp)
                .fillMaxSize(),
            state = gridState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(vertical = 8.dp),
        ) {
            favourites.available.let {
                // The key is the position, not the product, so removing one product shifts the
                // keys of every card after it.
                items(count = it.size, key = { idx -> idx }) { index ->
                    val item = it[index]
                    // A null entry still counts toward the item count but draws nothing.
                    if (item != null) {
                        // The card's own arguments are ignored on cart click; the product is
                        // converted with toProductCC() and passed to addToCart. A missing sku or
                        // image becomes an empty string before navigation. If there is no main
                        // image, the first gallery image is used, or an empty string when the
                        // gallery is empty. An unparseable rating shows as 0.
                        item.let { productCC ->
                            ProductItemCard(
                                onCartClicked = { _, _ ->
                                    addToCart(productCC.toProductCC())
                                },
                                onProductItemClicked = { sku ->
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        // Launched in the view lifecycle scope, so the navigation
                                        // is dropped if the view is destroyed first.
                                        navigateToProductDetails(
                                            sku ?: "",
                                            productCC.title,
                                            productCC.image ?: "",
                                        )
                                    }
                                },
                                onLikeClicked = { _ ->
                                    favoritesViewModel.deleteFromWishList(productCC.sku, requireContext())
                                },
                                onProductReview = {},
                                onSlide = {},
                                title = productCC.title,
                                imageUrl = productCC.image ?: productCC.images.firstOrNull().orEmpty(),
                                oldPrice = productCC.oldPrice ?: "",
                                price = productCC.price,
                                discountPercentage = "",
                                isPreOrder = productCC.isPreorder,
                                deliveryTime = productCC.deliveryDate?.text ?: "",
                                reviews = productCC.reviewsCount,
                                paymentAndDeliveryOption = "",
                                isLiked = productCC.isInWishList,
                                sku = productCC.sku,
                                reviewValue = productCC.rating.toFloatOrNull() ?: 0.0F,
                                isSlideInCard = false
                            )
                        }
                    }
                }
            }
            // Unavailable products go in the same grid after the available ones. Removal and
            // opening use the fragment's removeFromWishList and openProduct references, and the
            // bottom-sheet handler receives this fragment.
            items(favourites.notAvailable.size, FavouriteContentCartKey(favourites.notAvailable), FavouriteContentCartSpan()) { unavailableCart(favourites.notAvailable[it], ::removeFromWishList, ::openProduct, Modifier.padding(16.dp), FavouriteContentBottomSheetHandler(this@FavoritesFragment), true) }
        }
    }

    @Composable
    private fun FavouriteHeader() {
        // Top bar whose back arrow pops the navigation back stack instead of going to a fixed
        // destination.
        AppBar(
            background = PDSTheme.colors.background.secondary,
            center = {
                Text(
                    text = stringResource(R.string.favourite),
                    style = PDSTheme.typography.title.primaryM,
                    color = PDSTheme.colors.text.primary,
                )
            },
            start = {
                PDSGenericIcon(
                    icon = R.drawable.ic_long_arrow_left_20,
                    onClick = {
                        findNavController().popBackStack()
                    }
                )
            },
        )
    }

    private fun addToCart(cC: ProductCC) {
        // Compared with true so that a null flag counts as not in the cart.
        if (cC.isInCart == true) {
            // A product already in the cart is not added again; the cart screen opens instead.
            findNavController().navigate(R.id.cartFragment)
        } else {
            val viewModel = favoritesViewModel
            // The observer keeps listening while the promotions load, then adds the product
            // (AddToCart1). It is tied to the view lifecycle, so it stops when the view is destroyed.
            val promotions = MutableLiveData<Resource<List<Promotion>>>()
            // A missing sku, brand or category list is passed as an empty string and a missing
            // preorder flag as false, so the request never gets nulls for these.
            viewModel.getProductPromotions(
                null,
                cC.sku ?: "",
                cC.brand ?: "",
                cC.categories?.joinCategories(false) ?: "",
                cC.isPreorder ?: false,
                promotions
            )
            promotions.observeWhile(viewLifecycleOwner, AddToCart1(cC, this))
        }
    }

    /** The similar products' sheet of [sku]: its cart opens the cart, a product its page. */
    internal fun openBottomSheet(sku: Sku) {
        // Each call makes a fresh state; skipHalfExpanded makes the sheet open fully rather than
        // stopping halfway.
        val state = PdsModalBottomSheetState(skipHalfExpanded = true)
        showBottomSheet(state) {
            SimilarProductsBottomSheet(state, sku.value, FavoritesFragmentOpenBottomSheet11(this), FavoritesFragmentOpenBottomSheet12(this))
        }
    }

    /**
     * requireContext throws if the fragment is no longer attached when this runs.
     */
    internal fun removeFromWishList(sku: Sku) = favoritesViewModel.deleteFromWishList(sku, requireContext())

    /**
     * Opens the details page of an unavailable product using the sku, title and image it carries.
     */
    internal fun openProduct(cart: ProductCart.UnavailableCart) = navigateToProductDetails(cart.sku, cart.title, cart.image)

    /**
     * Returns null when the session already holds a non-empty access token, otherwise returns the
     * token passed in.
     */
    internal suspend fun getAccessTokenOrNull(accessToken: String): String? {
        return if (sessionManager.fetchAccessToken().isNotEmpty()) {
            null
        } else {
            accessToken
        }
    }

    internal fun navigateToProductDetails(
        sku: String,
        title: String,
        image: String
    ) {
        // Details always open with Wishlist as the source screen. The remaining arguments are
        // fixed values, so only sku, title and image vary per product.
        findNavController().navigate(
            ActionFavouritesFragmentToProductDetailsFragment(
                AppScreen(Screen.Wishlist),
                sku,
                title,
                image,
                "",
                -1,
                null,
                null,
                null
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setContent {
        // The header goes in the container's content slot and the list or empty state in
        // centerContent.
        PageContainer(
            content = { FavouriteHeader() },
            centerContent = {
                val favourites = (favoritesViewModel.successState.value as? Result2.Success)?.value
                if (favourites == null || (favourites.available.isEmpty() && favourites.notAvailable.isEmpty())) {
                    EmptyFavourites()
                } else {
                    FavouriteContent(favourites)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.logFragment(this)
        // Runs on every view creation, so the list reloads each time the view is recreated, such
        // as on return from product details.
        favoritesViewModel.getWishListAsync(requireContext())
    }

    companion object {
        /**
         * Forwards to the private addToCart so that code outside the class, given the fragment,
         * can start the same add flow.
         */
        internal fun addToCart(productSticker: ProductCC, fragment: FavoritesFragment) = fragment.addToCart(productSticker)

        /**
         * Static-style entry to navigateToProductDetails with the fragment passed first.
         */
        internal fun navigateToProductDetails(fragment: FavoritesFragment, productId: String, productName: String, productImageUrl: String) =
            fragment.navigateToProductDetails(productId, productName, productImageUrl)

        /** A card's add action opens the product's page. */
        internal fun onAddProduct(fragment: FavoritesFragment, sku: String, title: String, image: String) =
            fragment.navigateToProductDetails(sku, title, image)

        /** After a card's add the wish list reloads, with its in-cart flags. */
        internal fun onProductAddedToCart(product: ProductCC, fragment: FavoritesFragment) =
            fragment.favoritesViewModel.getWishListAsync(fragment.requireContext())
    }
}
