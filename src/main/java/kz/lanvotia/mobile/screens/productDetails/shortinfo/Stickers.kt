package kz.lanvotia.mobile.screens.productDetails.shortinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.StickerUI
import app.resources3.StickerUIModel as StickerUiModel

/** A product's stickers one under another, in their order; small ones sit closer together. */
@Composable
fun stickers(stickers: List<StickerUiModel>, isSmall: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(if (isSmall) 2.dp else 4.dp)) {
        stickers.forEach { StickerUI(model = it) }
    }
}
