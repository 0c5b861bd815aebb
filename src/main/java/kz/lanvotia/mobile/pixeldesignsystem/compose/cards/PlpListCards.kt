package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources3.StickerListActions
import app.ui.components.ProductPLP
import common.ProductCardListener
import product.ProductPlp

// The product list items' card calls (as the compiled list pieces make them), handed on to the cards.

@Composable
fun PDSAirbaLargeProductCard(contentPadding: PaddingValues, product: ProductPLP, stickerActions: StickerListActions?, isStickerLoading: Boolean) =
    PDSAirbaLargeProductCard(contentPadding, productPLP = product, listener = stickerActions?.let {
        object : ProductCardListener {
            override fun onProductClick(product: ProductPLP) = it.onProductClick(product)
            override fun onAddToCart(product: ProductPLP) = it.onAddToCart(product)
            override fun onRemoveFromCart(product: ProductPLP) = it.onRemoveFromCart(product)
            override fun onLikeClick(product: ProductPLP) = it.onFavoriteClick(product)
        }
    })

@Composable
fun PDSProductCardHorizontal(
    contentPadding: PaddingValues, product: ProductPLP, stickerActions: StickerListActions?, isStickerLoading: Boolean,
    isFirstPage: Boolean, isCompact: Boolean, cartActions: @Composable (Modifier) -> Unit,
) = PDSProductCardHorizontal(contentPadding, productPLP = product, stickerActions = stickerActions, isLoading = isStickerLoading,
    isCreditVisible = !isCompact, isDeliveryVisible = !isCompact, buttonContentAddToCart = cartActions)

@Composable
fun PDSProductCardNew(padding: PaddingValues, product: ProductPLP, listener: StickerListActions?, isSample: Boolean, addToCart: @Composable (Modifier) -> Unit) =
    productCardNew(padding, product, listener, product.shortVersion, addToCart = addToCart)

@Composable
fun PdsAirbaProductCard(modifier: Modifier, product: ProductPLP, listener: StickerListActions?, isSample: Boolean) =
    PDSAirbaProductCard(PaddingValues(8.dp), product, listener, modifier, isLoading = isSample)

@Composable
fun PdsServiceCard(modifier: Modifier, product: ProductPLP, container: (ProductPLP) -> Unit, addToCart: (ProductPLP) -> Unit, isSample: Boolean) =
    PDSServiceCard(PaddingValues(8.dp), ProductPlp(product.title, product.price, product.oldPrice, product.isPreorder, product.isInCart), modifier,
        onActionBtClicked = { addToCart(product) }, onCardClicked = { container(product) }, isLoading = isSample)
