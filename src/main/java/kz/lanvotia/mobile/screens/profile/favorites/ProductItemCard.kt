package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

/**
 * A wish-list product's card in the favourites grid: its picture and title open the product, the
 * heart (filled while liked) reports [onLikeClicked], the cart button [onCartClicked] (with the sku
 * and whether it is a pre-order). The old price, discount, rating with its review count and delivery
 * time show when given; [isSlideInCard] cards leave out the cart button.
 */
@Composable
fun ProductItemCard(
    onCartClicked: (String?, Boolean) -> Unit,
    onProductItemClicked: (String?) -> Unit,
    onLikeClicked: (String?) -> Unit,
    onProductReview: () -> Unit,
    onSlide: () -> Unit,
    title: String,
    imageUrl: String,
    oldPrice: String,
    price: String,
    discountPercentage: String,
    isPreOrder: Boolean,
    deliveryTime: String,
    reviews: Int,
    paymentAndDeliveryOption: String,
    isLiked: Boolean,
    sku: String,
    reviewValue: Float,
    isSlideInCard: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        Row(verticalAlignment = Alignment.Top) {
            if (discountPercentage.isNotEmpty()) {
                Text(text = discountPercentage, color = PDSTheme.colors.text.primary)
            }
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(if (isLiked) R.drawable.ic_heart_fill24 else R.drawable.ic_heart_linear24),
                contentDescription = stringResource(if (isLiked) R.string.favourites else R.string.to_favourites),
                modifier = Modifier.size(24.dp).clickable { onLikeClicked(sku) },
            )
        }
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().size(140.dp).clickable { onProductItemClicked(sku) },
        )
        Text(
            text = title,
            color = PDSTheme.colors.text.primary,
            modifier = Modifier.clickable { onProductItemClicked(sku) },
        )
        if (reviews > 0) {
            Text(
                text = "$reviewValue ($reviews)",
                color = PDSTheme.colors.text.secondary,
                modifier = Modifier.clickable(onClick = onProductReview),
            )
        }
        if (oldPrice.isNotEmpty()) {
            Text(
                text = oldPrice,
                color = PDSTheme.colors.text.secondary,
                textDecoration = TextDecoration.LineThrough,
            )
        }
        Text(text = price, color = PDSTheme.colors.text.primary)
        if (deliveryTime.isNotEmpty()) {
            Text(text = deliveryTime, color = PDSTheme.colors.text.secondary)
        }
        if (paymentAndDeliveryOption.isNotEmpty()) {
            Text(text = paymentAndDeliveryOption, color = PDSTheme.colors.text.secondary)
        }
        if (!isSlideInCard) {
            PDSButton(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                text = stringResource(R.string.add_to_cart),
                onClick = { onCartClicked(sku, isPreOrder) },
                size = ButtonSize.M,
                style = ButtonStyle.ACCENT,
                state = ButtonState.Enabled,
            )
        }
    }
}
