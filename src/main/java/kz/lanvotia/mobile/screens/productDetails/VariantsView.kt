package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.productdetails.AvailableFirstComparator
import app.productdetails.PdpVariantsViewUIModel
import app.productdetails.VariantsUiConstants
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * The product's colours as swatches, available ones first (one out of stock is faded); the shown
 * product's ([productSku]) is outlined, and a tapped other one hands its sku to [onAttributeSelected].
 */
@Composable
fun VariantsView(
    uiModel: PdpVariantsViewUIModel,
    uiConstants: VariantsUiConstants,
    onAttributeSelected: (variantSku: String) -> Unit,
    productSku: String?,
) {
    val colors = uiModel.variants?.colors.orEmpty().sortedWith(AvailableFirstComparator())
    if (colors.isEmpty()) return
    Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        colors.forEach { variant ->
            val selected = variant.sku == productSku
            Box(
                Modifier
                    .size(32.dp)
                    .alpha(if (variant.isAvailable) 1f else 0.3f)
                    .border(1.dp, if (selected) PDSTheme.colors.accent.primary else PDSTheme.colors.base.border, CircleShape)
                    .padding(3.dp)
                    .background(variant.color?.let { Color(it) } ?: Color.LightGray, CircleShape)
                    .clickable(enabled = !selected, onClickLabel = variant.colorCode) { variant.sku?.let(onAttributeSelected) }
            )
        }
    }
}
