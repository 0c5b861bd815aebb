/*
 * Shows a recommendation heading, a horizontal row of category chips and, below it, a horizontal
 * row of product cards for the chosen category. RecommendedProductsByCategories holds the selected
 * category index and one LazyListState. It passes the index and a setter to RecommendedCategories,
 * and the list state to RecommendedProducts, so a chip click both swaps the products and scrolls
 * the product row back to its first card. Product actions leave through callbacks. outlineColors
 * and buttonBorder give selected and unselected chips their colours.
 */
package kz.lanvotia.cart.recommendation.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.model.toProductCC
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import app.recommendation2.RecommendedProductUI
import app.recommendation2.RecommendedProductsCategoriesWrapperUI
import res.R

/**
 * onClick receives the tapped chip's index. scope and state drive the product row, not this chip
 * row, which scrolls with its own default state.
 */
@Composable
fun RecommendedCategories(
    categories: List<RecommendedProductsCategoriesWrapperUI>,
    onClick: (Int) -> Unit,
    scope: CoroutineScope,
    state: LazyListState,
    selectedIndex: Int,
) {
    Spacer(modifier = Modifier.height(8.dp))
    LazyRow(
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        // Chips are addressed by index with no key. The 5dp spacer follows every chip, including
        // the last one.
        items(categories.size) {
            OutlinedButton(
                onClick = {
                    onClick(it)
                    // Scroll the product row back to its start after switching category
                    scope.launch { state.animateScrollToItem(0) }
                },
                shape = RoundedCornerShape(50),
                border = buttonBorder(it, selectedIndex),
                colors = outlineColors(it, selectedIndex),
            ) {
                // The explicit text colour matches the contentColor that outlineColors picks for
                // the same index, so selected and unselected labels stay consistent with their
                // borders.
                PdsText(
                    text = categories[it].categoryTitle,
                    color = if (selectedIndex == it) {
                        PDSTheme.colors.border.blocked
                    } else {
                        PDSTheme.colors.neutral.secondary
                    },
                    style = PDSTheme.typography.body.regular,
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
        }
    }
}

@Composable
fun RecommendedProducts(
    items: ImmutableList<RecommendedProductUI>,
    onAddToCartClicked: (RecommendedProductDetailsUI) -> Unit,
    onGoToCartClicked: () -> Unit,
    addToWishList: (ProductCC, Boolean) -> Unit,
    onProductClicked: (RecommendedProductDetailsUI) -> Unit,
    state: LazyListState = rememberLazyListState(),
) {
    // Receives the list state from its caller so that a category switch can scroll this row. When
    // called without one, it keeps its own remembered state.
    LazyRow(
        modifier = Modifier.padding(vertical = 16.dp),
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Cards are keyed by SKU value, so SKUs must be unique within one category's list, because
        // LazyRow rejects duplicate keys.
        items(items.size, key = {
            items[it].product.sku.value
        }) {
            RecommendedProduct(
                recommendedProduct = items[it],
                onToCartClicked = {
                    if (items[it].isInCart) {
                        onGoToCartClicked()
                    } else {
                        onAddToCartClicked(items[it].product)
                    }
                },
                addToWishList = {
                    addToWishList(
                        items[it].product.toProductCC(),
                        items[it].isInWishList,
                    )
                },
                onProductClicked = onProductClicked,
            )
        }
    }
}

@Composable
fun RecommendedProductsByCategories(
    onAddToCartClicked: (RecommendedProductDetailsUI) -> Unit,
    onProductClicked: (RecommendedProductDetailsUI) -> Unit,
    wishListClick: (ProductCC, Boolean) -> Unit,
    recommendedCategories: List<RecommendedProductsCategoriesWrapperUI>,
    modifier: Modifier = Modifier,
    onGoToCartClicked: () -> Unit = {},
) {
    // An empty list draws nothing, not even the heading. Without this return, indexing the first
    // category below would fail.
    if (recommendedCategories.isEmpty()) return
    Column(
        modifier = modifier,
    ) {
        // rememberSaveable keeps the selected category across recreation, so the saved value may
        // outlive the list it was chosen from.
        val categoryIndex = rememberSaveable {
            mutableIntStateOf(0)
        }
        // Keep the saved selection inside the current list bounds
        if (categoryIndex.intValue > recommendedCategories.lastIndex) {
            // Example: a saved index of 3 with only two categories gives lastIndex 1, so the
            // selection becomes 1 and the products lookup stays in range.
            categoryIndex.intValue = recommendedCategories.lastIndex
        }
        // This single list state is shared. RecommendedProducts renders with it, and each chip
        // click animates it back to item 0.
        val state = rememberLazyListState()
        val scope = rememberCoroutineScope()
        PdsText(
            text = stringResource(R.string.recommend),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = PDSTheme.colors.neutral.primary,
            style = PDSTheme.typography.heading.medium,
        )
        // Passes scope, state and the selected index positionally, in the parameter order of
        // RecommendedCategories.
        RecommendedCategories(
            categories = recommendedCategories.toImmutableList(),
            onClick = {
                categoryIndex.intValue = it
            },
            scope,
            state,
            categoryIndex.intValue,
        )
        // Changing categoryIndex recomposes with another category's products. The scroll offset is
        // reset only by the chip click's scroll call.
        val products = recommendedCategories[categoryIndex.intValue].products
        RecommendedProducts(
            items = products,
            onAddToCartClicked = onAddToCartClicked,
            onGoToCartClicked = onGoToCartClicked,
            addToWishList = wishListClick,
            onProductClicked = onProductClicked,
            state = state,
        )
    }
}

/**
 * Both branches use the same surface background, so only the content colour differs between a
 * selected and an unselected chip.
 */
@Composable
fun outlineColors(index: Int, selectedIndex: Int): ButtonColors {
    return if (selectedIndex == index) {
        ButtonDefaults.outlinedButtonColors(
            backgroundColor = PDSTheme.colors.background.surface,
            contentColor = PDSTheme.colors.border.blocked,
        )
    } else {
        ButtonDefaults.outlinedButtonColors(
            backgroundColor = PDSTheme.colors.background.surface,
            contentColor = PDSTheme.colors.neutral.secondary,
        )
    }
}

/**
 * The border is always 1dp wide. Only its colour follows selection, using the same blocked colour
 * as the selected label.
 */
@Composable
fun buttonBorder(index: Int, selectedIndex: Int): BorderStroke {
    val width: Dp = 1.dp
    val color = if (index == selectedIndex) {
        PDSTheme.colors.border.blocked
    } else {
        PDSTheme.colors.neutral.primaryLight
    }
    return BorderStroke(
        width = width,
        color = color,
    )
}
