/*
 * Builds the shared comparison rows for products placed side by side: bonuses, available colors
 * and star ratings. CommonCharacteristicsBlock calls CommonCharacteristic three times, each time
 * with the same products, width and scroll state and a different cell renderer.
 * CommonCharacteristic lays out a title and then one fixed-width cell per product, filled by the
 * renderer. The color renderer groups a product's color variants, lays them out three per row and
 * marks the product's current color with an accent border.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.elberio.cards.PdsCard
import coil.compose.AsyncImage
import config.BuildConfigFlags
import kz.lanvotia.domain.models.productdetails.VariantColor
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.StarsCount
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import kz.lanvotia.mobile.R
import productdetails.ProductDetailsWithExtraData
import productdetails.VariantColorComparator
import utils.orZero
import android.graphics.Color as AndroidColor

/**
 * Draws the title, then a row with one cell per product, itemWidth wide, filled by the bonuses
 * slot. A null or empty list gives an empty row. When isLoading is true, both the title and each
 * cell get the shimmer modifier.
 */
@Composable
fun CommonCharacteristic(
    isLoading: Boolean,
    @StringRes titleRes: Int,
    scrollState: ScrollState,
    itemWidth: Dp,
    productsColumns: Int,
    items: List<ProductDetailsWithExtraData>?,
    bonuses: @Composable (ProductDetailsWithExtraData) -> Unit,
) {

// Gets the caller's scrollState and productsColumns so that every section built from it is handed
// the same values.
StaticView(
    scrollState = scrollState,
    width = productsColumns,
    content = {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.shimmer(
                enabled = isLoading,

                ),
            color = PDSTheme.colors.base.textPrimary,
            style = PDSTheme.typography.bold.headline,

            )
    })


    Surface(modifier = Modifier.background(PDSTheme.colors.surface.secondary).fillMaxWidth()) {
        // Modifier order matters: the divider modifier comes after the vertical padding but before
        // the horizontal padding, so it draws over the full width and only the cells are inset by
        // 16dp. It is given the product count (0 when items is null, via orZero) and the item
        // width as a plain float.
        Row(
            modifier = Modifier.padding(vertical = 16.dp)
                .drawCompareListDividers(items?.size.orZero(), itemWidth.value)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            items?.forEach { item ->


                Row(
                   modifier = Modifier.width(itemWidth).shimmer(enabled = isLoading),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The weight makes the slot take all of itemWidth except the 1dp spacer after
                    // it, so long content stays inside its column.
                    Box(Modifier.weight(1f)) {
                        bonuses(item)
                    }
                    Spacer(modifier = Modifier.width(1.dp))
                }

            }

        }
    }
}

/**
 * Stacks three sections in a fixed order: bonus used, available colors, ratings. They are
 * separated by 8dp, 16dp and 16dp boxes, and all get the same scroll state and sizing.
 */
@Composable
fun CommonCharacteristicsBlock(
    isLoading: Boolean,
    scrollState: ScrollState,
    itemWidth: Dp,
    productsColumns: Int,
    items: List<ProductDetailsWithExtraData>?
) {
    Box(modifier = Modifier.height(8.dp))
    CommonCharacteristic(
        isLoading = isLoading,
        titleRes = R.string.bonus_used,
        scrollState = scrollState,
        itemWidth,
        productsColumns,
        items = items,
        bonuses = { item ->
            Bonuses(item)
        })
    Box(modifier = Modifier.height(16.dp))

    CommonCharacteristic(
        isLoading = isLoading,
        titleRes = R.string.available_colors,
        scrollState = scrollState,
        itemWidth,
        productsColumns,
        items = items,
        bonuses = { item ->
            VariantColors(item)
        })
    Box(modifier = Modifier.height(16.dp))
    CommonCharacteristic(
        isLoading = isLoading,
        titleRes = R.string.ratings,
        scrollState = scrollState,
        itemWidth,
        productsColumns,
        items = items,
        bonuses = { item ->
            StarsAndRating(item)
        })

}

/**
 * Renders one 38dp color tile. An unavailable variant is drawn at 30% opacity. The accent border
 * goes only to the tile whose index equals colorSelectedIndex, so a value of -1 marks no tile.
 */
@Composable
fun VariantColorCard(variantColor: VariantColor, colorSelectedIndex: Int, index: Int) {
    PdsCard(
        modifier = Modifier.size(38.dp)
            .alpha(if (variantColor.isAvailable) 1f else 0.3f)
            .padding(bottom = 4.dp),
        shape = RoundedCornerShape(10.dp),
        border = border(colorSelectedIndex, index),
        elevation = 0.dp
    ) {
        ConstraintLayout(modifier = Modifier.padding(6.dp)) {
            val (image, background, endSpacer, bottomSpacer) = createRefs()
            val imageId = variantColor.image ?: ""
            // A missing or blank image id gives an empty model, so no request URL is built.
            // Otherwise the host is chosen by BuildConfigFlags.isProd, and the fixed path segments
            // and ".jpg" are appended to the id.
            val imageUrl = if (imageId.isBlank())
                    ""
                else if (BuildConfigFlags.isProd)
                    result.HostUtils.local("https://api.store.example/") + "f3/api/v1/images/" + 800 + "/" + 800 + "/" + imageId + ".jpg"
                else
                    result.HostUtils.local("https://bapi.store.example/") + "f3/api/v1/images/" + 800 + "/" + 800 + "/" + imageId + ".jpg"

            AsyncImage(
                model = imageUrl,
                contentDescription = "image",
                modifier = Modifier.constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            )
            // Small swatch anchored to the bottom-end corner. The two spacers below push it 4dp in
            // from the end and 2dp up from the bottom.
            PdsCard(
                modifier = Modifier.background(PDSTheme.colors.surface.secondary).constrainAs(background) {
                    bottom.linkTo(bottomSpacer.top)
                    end.linkTo(endSpacer.start)
                },
                shape = RoundedCornerShape(3.dp),
                border = BorderStroke(1.dp, PDSTheme.colors.surface.secondary)
            ){
                val hex = variantColor.color?.hex
                // The dot is drawn only when a hex value is present. Color.parseColor throws
                // IllegalArgumentException for strings it cannot parse, and nothing here catches
                // it.
                if (!hex.isNullOrBlank()) {
                    Box(
                        modifier = Modifier
                            .background(Color(AndroidColor.parseColor(hex)))
                            .size(8.dp, 8.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.width(4.dp).constrainAs(endSpacer) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            })
            Spacer(modifier = Modifier.height(2.dp).constrainAs(bottomSpacer) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            })

        }
    }
    // Because the caller puts tiles in a Row, this spacer leaves an 8dp gap after each tile.
    Spacer(modifier = Modifier.width(8.dp))
}

// The selected color gets the accent border, all others the regular one.
@Composable
private fun border(selectedIndex: Int, index: Int): BorderStroke =
    if (selectedIndex == index)
        BorderStroke(1.dp, PDSTheme.colors.accent.primary)
    else
        BorderStroke(1.dp, PDSTheme.colors.base.border)

/**
 * Shows the product's cashback label text when the label exists and isNotBlank returns true.
 * Otherwise it shows "-", the same placeholder the other sections use.
 */
@Composable
fun Bonuses(
    productDetails: ProductDetailsWithExtraData,
) {
    if (productDetails.productDetailsWithLoan.productDetails.cashbackLabel?.isNotBlank() == true)
        Text(text = productDetails.productDetailsWithLoan.productDetails.cashbackLabel.text)
    else
        Text(text = "-")

}

@Composable
fun StarsAndRating(
    productDetails: ProductDetailsWithExtraData,
) {

    Row( modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        ) {

        // The raw rating is divided by 20 before it reaches the stars and the label. For example,
        // 90 becomes 4.5 and is shown as "4.5". A null rating gives 0.0.
        val rating = (productDetails.productDetailsWithLoan.productDetails.rating?.toFloat() ?: 0.0f )/ 20
        val startSize = 16.dp
        StarsCount(Modifier, rating)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = rating.toString() , style = PDSTheme.typography.regular.body, color = PDSTheme.colors.base.textSecondary)
    }
}

/**
 * Shows one tile per distinct color title and falls back to "-" when the product has no colors.
 */
@Composable
fun VariantColors(
    productDetails: ProductDetailsWithExtraData,
) {
     val variants = productDetails.productDetailsWithLoan.productDetails.variants
    val colorsList = variants?.colors ?: emptyList()

// Group the colors by name, sort each group and pick the first of each group

    val groupedColors = mutableListOf<VariantColor>()
    // groupBy keeps keys in order of first appearance, and all variants with a null title form one
    // group. Each group is sorted with VariantColorComparator, and its first element is the one
    // kept.
    val grouped = colorsList.groupBy { it.color?.title }
        .mapValues { (_, products) -> products.sortedWith(VariantColorComparator()) }
    grouped.forEach { _, products ->
        products.firstOrNull()?.let { groupedColors.add(it) }
    }
    val colors = groupedColors
    if (colors.isNotEmpty())
        Column(verticalArrangement = Arrangement.Top) {

           val colorSelected = productDetails.productDetailsWithLoan.productDetails.color?.title
           // Finds the position in the deduplicated list of the product's own color title. It is
           // -1 when nothing matches, and then no tile is highlighted.
           val colorSelectedIndex = colors.indexOfFirst { it.color?.title == colorSelected }

            // Splits the tiles into rows of three. For 7 colors, i takes the values 0, 3 and 6,
            // giving sublists [0,3), [3,6) and [6,7). The minOf stops the last row from running
            // past the end of the list.
            for (i in 0 until colors.size step 3) {
                Row {


                    colors.subList(i, minOf(i + 3, colors.size)).forEachIndexed { index, s ->
                        val originalIndex = i + index // Calculate the original index

                        // originalIndex turns the position within a row back into the position in
                        // colors, so it can be compared with colorSelectedIndex.
                        VariantColorCard(s, colorSelectedIndex, originalIndex)

                    }
                }


            }

        }
    else
        Text(text = "-")

}
