/*
 * Draws one column of a product comparison screen as a card. ProductCard checks whether the
 * product's SKU is empty. If it is not, the card shows the image, delete button, title, prices,
 * and the cart and wishlist controls, all read from the ProductDetailsWithExtraData passed in.
 * Otherwise it falls back to AddNewProduct, a fixed-size card that invites adding another product.
 * Neither composable keeps state of its own: every tap goes up through a callback, the card
 * changes only when the caller supplies new data such as an updated isInCart or isInWishList, and
 * isLoading only toggles the shimmer effect on the content.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.elberio.cards.PdsCard
import coil.compose.AsyncImage
import config.BuildConfigFlags
import favouritesicon.favouritesIcon
import formatting.formatPrice
import app.pds.icons.IconColor
import app.pds.icons.IconPainter
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.pdsClickable
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import app.mapping.toProductCC
import productdetails.ProductDetailsUI
import productdetails.ProductDetailsWithExtraData
import theme.pdsColors
import theme.pdsTypography
import designsystem.R as DesignSystemR

@Composable
fun AddNewProduct(
    modifier: Modifier,
    productDetails: ProductDetailsWithExtraData,
    clickAddToCompareList: (category: String, categoryRu: String) -> Unit,
) {
    // Only the first entry of categories and the first of categoriesRu are used; either becomes
    // null when its list is null or empty.
    val category = productDetails.productDetailsWithLoan.productDetails.categories?.firstOrNull()
    val categoryRu = productDetails.productDetailsWithLoan.productDetails.categoriesRu?.firstOrNull()
    PdsCard(
        modifier = modifier.padding(horizontal = 8.dp),
        elevation = 0.dp,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The whole icon-plus-label column is the tap target, not the outer card or box, so
            // padding around the column does not respond.
            Column(
                modifier = Modifier.clickable(
                    onClick = remember(clickAddToCompareList, category, categoryRu) {
                        {
                            // Null categories become empty strings because the callback takes
                            // non-null values; with categories null and categoriesRu null the call
                            // is clickAddToCompareList("", "").
                            clickAddToCompareList(category ?: "", categoryRu ?: "")
                        }
                    },
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The inner bordered card frames the plus icon; clip and background together paint
                // the primary surface inside the 8dp rounded corners that the border also follows.
                PdsCard(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(pdsColors().surface.primary, RectangleShape),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, pdsColors().brand.primary),
                    elevation = 0.dp,
                ) {
                    PdsIcon(
                        icon = IconPainter(painterResource(id = DesignSystemR.drawable.ic_plus)),
                    )
                }
                // The label sits 4dp below the icon and is centred in the brand colour, matching
                // the border above.
                Text(
                    text = stringResource(R.string.add_to_compare_list),
                    modifier = Modifier.padding(top = 4.dp),
                    color = pdsColors().brand.primary,
                    textAlign = TextAlign.Center,
                    style = pdsTypography().body.small,
                )
            }
        }
    }
}

@Composable
fun ProductCard(
    isLoading: Boolean,
    productDetails: ProductDetailsWithExtraData,
    clickOnProduct: (prodject: ProductDetailsUI) -> Unit,
    clickDelete: (sku: String) -> Unit,
    clickWishList: (product: ProductCC, isInWishlist: Boolean) -> Unit,
    clickAddToCart: (productCC: ProductCC) -> Unit,
    clickAddToCompareList: (category: String, categoryRu: String) -> Unit,
) {
    // Every section below reads through this alias, and clickOnProduct receives it directly.
    val product = productDetails.productDetailsWithLoan.productDetails
    // An empty SKU marks the slot for adding another product to the comparison
    if (productDetails.productDetailsWithLoan.productDetails.sku.isNotEmpty()) {
        // Clipping before the background keeps the surface colour inside the 8dp rounded corners.
        PdsCard(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(PDSTheme.colors.surface.primary, RectangleShape),
            elevation = 0.dp,
        ) {
            // Tapping anywhere on the padded column opens the product; the delete, cart and
            // wishlist controls sit inside it with their own handlers.
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable {
                        clickOnProduct(product)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // SpaceBetween pushes the image to the start and the delete button to the end,
                // with an 18dp gap before the title.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 18.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The image model is an empty string when the first image id is missing or
                    // blank, so no request is built from a null or blank id. Otherwise the host
                    // depends on BuildConfigFlags.isProd, and the first id becomes the file
                    // name with a ".jpg" suffix under the 800/800 images path. Only the first
                    // entry of images is ever shown.
                    AsyncImage(
                        model = if (product.images?.getOrNull(0).isNullOrBlank()) "" else
                            result.HostUtils.local((if (BuildConfigFlags.isProd) "https://api.store.example/" else "https://bapi.store.example/") +
                                "f3/api/v1/images/800/800/${product.images?.getOrNull(0)}.jpg"),
                        contentDescription = null,
                        modifier = Modifier
                            .height(88.dp)
                            .width(80.dp)
                            .shimmer(
                                enabled = isLoading,
                            ),
                    )
                    // Only the SKU is passed on delete, so removing this column from the
                    // comparison is left to the caller.
                    IconButton(
                        onClick = {
                            clickDelete(product.sku)
                        },
                        modifier = Modifier.size(24.dp),
                    ) {
                        PdsIcon(
                            icon = IconPainter(painterResource(id = DesignSystemR.drawable.ic_trash)),
                        )
                    }
                }
                // The title is cut off after two lines so cards with long names keep a similar
                // height.
                Text(
                    text = product.title,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .shimmer(
                            enabled = isLoading,
                        ),
                    color = pdsColors().text.primary,
                    maxLines = 2,
                    style = pdsTypography().body.small,
                )
                // The current price and the old price both go through formatPrice with the same
                // second argument, so they are formatted alike.
                Text(
                    text = formatPrice(product.price, true),
                    modifier = Modifier.shimmer(
                        enabled = isLoading,
                    ),
                    color = pdsColors().text.highlight,
                    style = pdsTypography().title.medium,
                )
                // The old price is drawn struck through in the secondary text colour, directly
                // under the current price.
                Text(
                    text = formatPrice(product.oldPrice, true),
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .shimmer(
                            enabled = isLoading,
                        ),
                    color = pdsColors().text.secondary,
                    style = pdsTypography().title.small.copy(textDecoration = TextDecoration.LineThrough),
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // For isInCart true the button gets the primary surface colour; any other
                    // value gives it the brand colour.
                    val cartBackgroundColor = when (productDetails.isInCart) {
                        true -> pdsColors().surface.primary
                        else -> pdsColors().brand.primary
                    }

                    // The cart button has a fixed width of 84dp, a 10dp corner radius and a
                    // brand-coloured border in both states.
                    PdsCard(
                        modifier = Modifier
                            .width(84.dp)
                            .pdsClickable(
                                onClick = {
                                    when (productDetails.isInCart) {
                                        // When the product is already in the cart the tap is
                                        // ignored, so this card cannot add it a second time;
                                        // otherwise the product is converted with toProductCC
                                        // first.
                                        true -> {}
                                        else -> clickAddToCart(product.toProductCC())
                                    }
                                },
                            )
                            .shimmer(enabled = isLoading),
                        shape = RoundedCornerShape(10.dp),
                        backgroundColor = cartBackgroundColor,
                        border = BorderStroke(1.dp, pdsColors().brand.primary),
                        elevation = 0.dp,
                    ) {
                        PdsIcon(
                            icon = IconPainter(painterResource(id = DesignSystemR.drawable.ic_cart)),
                            modifier = Modifier
                                .padding(6.dp)
                                .shimmer(enabled = isLoading),
                            color = when (productDetails.isInCart) {
                                // The icon colour follows the same isInCart check as the
                                // background: white when in the cart, blue100 otherwise.
                                true -> IconColor.white
                                else -> IconColor.blue100
                            },
                        )
                    }
                    // The 16dp gap separates the cart button from the wishlist button.
                    Spacer(modifier = Modifier.width(16.dp))
                    // The callback receives the wishlist flag as it was before the tap, not a
                    // toggled value, together with the converted product.
                    IconButton(
                        onClick = {
                            clickWishList(product.toProductCC(), productDetails.isInWishList)
                        },
                        modifier = Modifier,
                    ) {
                        PdsIcon(
                            icon = when (productDetails.isInWishList) {
                                // A product in the wishlist shows the filled heart in red110.
                                true -> IconPainter(painterResource(id = DesignSystemR.drawable.ic_heart_fill24))
                                // A product not in the wishlist shows the icon from favouritesIcon
                                // in secondary100.
                                false -> favouritesIcon()
                            },
                            color = when (productDetails.isInWishList) {
                                true -> IconColor.red110
                                false -> IconColor.secondary100
                            },
                        )
                    }
                }
            }
        }
    } else {
        // The empty-SKU slot gets a fixed 150 by 254dp size with clipped corners and the surface
        // background; AddNewProduct applies its own 8dp horizontal padding on top of this
        // modifier.
        AddNewProduct(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(PDSTheme.colors.surface.primary, RectangleShape)
                .height(254.dp)
                .width(150.dp),
            productDetails = productDetails,
            clickAddToCompareList = clickAddToCompareList,
        )
    }
}
