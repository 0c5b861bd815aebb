/*
 * Draws one compared product in the compact layout, working from
 * productDetailsWithLoan.productDetails. A product with an empty sku becomes an AddNewProduct
 * slot, which receives the whole wrapper and the add-to-compare callback. Any other product
 * becomes a rounded card with a 36dp thumbnail, current and old price, and a title. Tapping inside
 * the card's padded column calls clickOnProduct with that product. isLoading only turns on shimmer
 * over the image, both prices and the title; the values are drawn either way.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import config.BuildConfigFlags
import app.elberio.cards.PdsCard
import formatting.PriceFormatter
import pds.theme.pdsColors
import pds.theme.pdsTypography
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors

import productdetails.ProductDetailsUI
import productdetails.ProductDetailsWithExtraData

@Composable
fun ShrinkedProductCard(
    isLoading: Boolean,
    productDetails: ProductDetailsWithExtraData,
    clickOnProduct: (ProductDetailsUI) -> Unit,
    clickAddToCompareList: (String, String) -> Unit,
) {
    // Both branches read this one object. The placeholder branch looks only at its sku, while the
    // card branch reads images, price, oldPrice and title.
    val product = productDetails.productDetailsWithLoan.productDetails

    when {
        // An empty sku marks the slot for adding a product to the comparison
        product.sku.isEmpty() -> {
            // The placeholder brings its own modifier: 8dp rounded corners, the secondary
            // background, and 8dp horizontal by 16dp vertical padding. The real card instead pads
            // 16dp on every side.
            AddNewProduct(
                Modifier
                    .clip(RoundedCornerShape(8f.dp))
                    .background(getLocalColors().current.background().secondary)
                    .padding(horizontal = 8f.dp, vertical = 16.dp),
                productDetails = productDetails,
                clickAddToCompareList = clickAddToCompareList
            )
        }
        else -> {
            // clip is applied before background, so the secondary colour is drawn with the 8dp
            // rounded corners and not as a square.
            PdsCard(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(getLocalColors().current.background().secondary),
            ) {
                // Padding comes before clickable, so only the area inside the 16dp inset responds
                // to taps, not the card's outer margin.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .clickable { clickOnProduct(product) },
                ) {
                    // The 8dp bottom padding keeps the image and price row apart from the title
                    // below it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the first image code is used. A null list or a blank code yields an
                        // empty URL, so no host is built around a missing code. Otherwise the URL
                        // is host + "f3/api/v1/images/800/800/" + code + ".jpg", with the host
                        // picked by BuildConfigFlags.isProd. An empty list also yields an
                        // empty URL.
                        val imageUrl = product.images?.firstOrNull().orEmpty().let { imageCode ->
                            if (imageCode.isBlank()) "" else
                                result.HostUtils.local(if (BuildConfigFlags.isProd) "https://api.store.example/" else "https://bapi.store.example/") +
                                    "f3/api/v1/images/800/800/" +
                                    imageCode +
                                    ".jpg"
                        }

                        // The 36dp square includes the 4dp end padding, so the image itself gets
                        // 32 by 36dp. A null contentDescription makes accessibility services treat
                        // the image as decorative.
                        AsyncImage(
                            model = imageUrl,
                            modifier = Modifier
                                .width(36.dp)
                                .height(36.dp)
                                .padding(end = 4.dp)
                                .shimmer(enabled = isLoading),
                            contentDescription = null,
                        )


                        Column {
                            // The current price uses the accent headline style so it stands out
                            // over the old price beneath it.
                            Text(
                                text = PriceFormatter.format(product.price, true),
                                style = pdsTypography.headline.medium,
                                color = pdsColors.text().accent,
                                modifier = Modifier
                                    .shimmer(enabled = isLoading)
                            )
                            // The old price is always drawn struck through, with no check against
                            // the current price.
                            Text(
                                text = PriceFormatter.format(product.oldPrice, true),
                                style = pdsTypography.body.small.copy(textDecoration = TextDecoration.LineThrough),
                                color = pdsColors.text().secondary,
                                modifier = Modifier
                                    .shimmer(enabled = isLoading)
                            )
                        }
                    }
                    // Fixing both minLines and maxLines at 2 gives every title the same two-line
                    // height. This holds whatever the title's length, so short titles still
                    // reserve the space and longer ones are cut.
                    Text(
                        text = product.title,
                        style = pdsTypography.body.medium,
                        color = pdsColors.text().primary,
                        maxLines = 2,
                        minLines = 2,
                        modifier = Modifier
                            .shimmer(enabled = isLoading)
                    )
                }
            }
        }
    }
}
