/*
 * Shows a block of recommended products as a Compose grid inside a RecyclerView row. The adapter
 * delegate handles AirbaUi items, and on each bind it sets Compose content that draws a heading
 * and passes the item's product list to RecommendedProductsMainPage. That composable lays the
 * products out two per row and converts each product's details into a ProductUi. It gives each
 * card callbacks that turn that ProductUi into a ProductPlpItem through toPlpItem before calling
 * the screen's show, wishlist or cart handler.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.AirbaRecommendationBinding
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.model.toProductCC
import kz.lanvotia.cart.recommendation.ui.RecommendedProduct
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import app.ui.components.ProductPlpItem
import app.product.ui.AirbaUi
import app.product.ui.MonthlyAmountUi
import app.product.ui.ProductUi
import app.product.ui.StickerUi
import productui.toPlpItem
import app.recommendation2.RecommendedProductUI
import utils.orZeroDouble
import utils.orZeroInt

/**
 * Builds a delegate that claims AirbaUi entries in a list of Any and inflates its binding without
 * attaching it to the parent, leaving attachment to the RecyclerView.
 */
fun airbaContainerDelegate(
    onShowProduct: (ProductPlpItem) -> Unit,
    onAddRemoveFromWishList: (ProductPlpItem) -> Unit,
    onAddToCart: (ProductPlpItem, () -> Unit) -> Unit,
) = adapterDelegateViewBinding<AirbaUi, Any, AirbaRecommendationBinding>(
    { layoutInflater, root ->
        AirbaRecommendationBinding.inflate(layoutInflater, root, false)
    },
) {
    // Runs on every bind, including when a recycled view gets a new item, so setContent replaces
    // whatever composition the ComposeView held before.
    bind {
        binding.airbaComposeView.setContent {
            // When items is null or empty, nothing is emitted, so the row shows no heading and no
            // cards.
            if (!item.items.isNullOrEmpty()) {
                PDSTheme {
                    // Reads the nullable items property again through let to get a non-null list,
                    // because the check above does not smart-cast a property of item.
                    item.items?.let { items ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        ) {
                            Text(
                                text = stringResource(id = R.string.airba_fresh_goods),
                                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
                                color = PDSTheme.colors.neutralColors.neutral07,
                                style = PDSTheme.typography.heading.heading10,
                            )
                            RecommendedProductsMainPage(
                                items = items,
                                onAddToCartClicked = onAddToCart,
                                addToWishList = onAddRemoveFromWishList,
                                showProduct = onShowProduct,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun RecommendedProductsMainPage(
    items: kotlinx.collections.immutable.ImmutableList<RecommendedProductUI>,
    onAddToCartClicked: (ProductPlpItem, () -> Unit) -> Unit,
    addToWishList: (ProductPlpItem) -> Unit,
    showProduct: (ProductPlpItem) -> Unit,
) {
    val context = LocalContext.current
    // Groups products into rows of two, so 5 products give rows of sizes 2, 2 and 1. An odd list
    // ends with a lone card that takes the full row width, because it is the only weighted child.
    val pageItemsChunked = items.chunked(2)
    pageItemsChunked.forEach { pageItems ->
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            pageItems.forEach { item ->
                val product = item.details.toProductCC()
                    .copy(
                        images = listOf(item.details.imageUrl.orEmpty()),
                        isInWishList = item.isInWishList,
                        isInCart = item.isInCart,
                    )
                // Flattens the nullable product fields for the UI model: a null string or list
                // becomes empty, a null Boolean compared with true becomes false, and null counts
                // become zero.
                val productUi = ProductUi(
                    price = product.price.orEmpty(),
                    oldPrice = product.oldPrice.orEmpty(),
                    images = product.images.orEmpty(),
                    isService = product.isService,
                    isAvailable = product.isAvailable == true,
                    isNew = product.isNew == true,
                    manufacturer = product.manufacturer.orEmpty(),
                    mainCategory = product.mainCategory.orEmpty(),
                    stickers = product.stickers?.map {
                        StickerUi(id = it.id.orEmpty(), title = it.title.orEmpty(), image = it.image.orEmpty())
                    }.orEmpty(),
                    isBestseller = product.isBestseller == true,
                    customStickers = product.customStickers?.map {
                        StickerUi(id = it.id.orEmpty(), title = it.title.orEmpty(), image = it.image.orEmpty())
                    }.orEmpty(),
                    reesBlockId = product.reesBlockId.orEmpty(),
                    alternateProductId = product.alternateProductId.orEmpty(),
                    urlKey = product.urlKey.orEmpty(),
                    productType = product.productType.orEmpty(),
                    hasPromotions = product.hasPromotions == true,
                    isPreorder = product.isPreorder == true,
                    rating = product.rating.orZeroInt(),
                    reviewsCount = product.reviewsCount.orZeroInt(),
                    monthlyPayment = product.monthlyPayment.let {
                        // Always creates a MonthlyAmountUi, even when monthlyPayment is null; in
                        // that case the title is empty and the value and count are zero.
                        MonthlyAmountUi(
                            title = it?.title.orEmpty(),
                            value = it?.value.orZeroDouble(),
                            paymentsTotal = it?.paymentsTotal.orZeroInt(),
                        )
                    },
                    sourceProduct = product,
                )
                // Passes a no-op completion, so nothing on this screen reacts once the add-to-cart
                // action finishes.
                val onAddToCartPlpClicked: () -> Unit = {
                    onAddToCartClicked(productUi.toPlpItem(context)) {
                        // nothing to do after the item is added
                    }
                }
                val onAddRemoveToWishList: () -> Unit = {
                    addToWishList(productUi.toPlpItem(context))
                }
                // Ignores the details argument the card supplies and reports the ProductUi built
                // above for this same item.
                val onShowProduct: (RecommendedProductDetailsUI) -> Unit = {
                    showProduct(productUi.toPlpItem(context))
                }
                // weight(1f) on each card splits the row width equally between the cards in a
                // pair, with 4 dp of padding on each side and 8 dp below.
                RecommendedProduct(
                    recommendedProduct = item,
                    onToCartClicked = onAddToCartPlpClicked,
                    addToWishList = onAddRemoveToWishList,
                    onProductClicked = onShowProduct,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 4.dp, end = 4.dp, bottom = 8.dp),
                )
            }
        }
    }
}
