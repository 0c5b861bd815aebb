package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem
import kz.lanvotia.domain.models.products.CreditTerms
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.shimmer

// The horizontal card's blocks, placed by the layout ids of its constraint set.

/** The price, and the bonus it earns when there is one. */
@Composable
fun priceWithBonusBlock(product: ProductPlpItem, isLoading: Boolean) {
    Row(Modifier.padding(top = 4.dp).shimmer(isLoading), verticalAlignment = Alignment.CenterVertically) {
        Text(product.price, style = PDSTheme.typography.title.large)
        product.bonusAmount?.let { Text(it, Modifier.padding(start = 8.dp)) }
    }
}

/** The delivery and pickup dates, when the card shows delivery. */
@Composable
fun deliveryBlock(product: ProductPlpItem, isDeliveryVisible: Boolean, isLoading: Boolean) {
    if (!isDeliveryVisible) return
    product.deliveryDate?.let { Text(it, Modifier.layoutId("delivery_layout").padding(top = 4.dp).shimmer(isLoading)) }
    product.pickUpDate?.let { Text(it, Modifier.layoutId("take_away_layout").padding(top = 4.dp).shimmer(isLoading)) }
}

/** The add-to-cart button the caller gives, and the heart. */
@Composable
fun productButtonsBlock(product: ProductPlpItem, addToCart: @Composable (Modifier) -> Unit, stickerActions: StickerListActions?, isLoading: Boolean) {
    Row(Modifier.layoutId("buttons_layout").padding(top = 8.dp).fillMaxWidth().shimmer(isLoading), verticalAlignment = Alignment.CenterVertically) {
        addToCart(Modifier.weight(1f))
        LikeButton(product, Modifier.padding(start = 8.dp).clickable { stickerActions?.onFavoriteClick(product) })
    }
}

// The credit line's monthly payment and its months, as the horizontal card names them.
internal val CreditTerms.monthlyPayment: String?
    get() = amount

internal val CreditTerms.months: Int
    get() = monthNum
