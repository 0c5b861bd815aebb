package kz.lanvotia.cart.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import f10.CartProductItem
import formatting.PriceFormatter

/** A shared cart's product on its sheet: the choice box, title and price, and the heart (onClick). */
@Composable
fun ItemSharedCart(
    item: CartProductItem,
    onClick: () -> Unit,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = item.selected, onCheckedChange = { onSelect() })
        Column(modifier = Modifier.weight(1f)) {
            Text(item.title)
            Text(PriceFormatter.format(item.price))
        }
        Text(if (item.wishList) "♥" else "♡", modifier = Modifier.clickable(onClick = onClick))
    }
}
