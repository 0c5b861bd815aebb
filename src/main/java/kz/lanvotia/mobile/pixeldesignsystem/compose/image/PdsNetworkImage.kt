package kz.lanvotia.mobile.pixeldesignsystem.compose.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * Обёртка над Coil AsyncImage без описания содержимого и с масштабированием ContentScale.Crop.
 */
@Composable
fun PdsNetworkImage(
    modifier: Modifier,
    model: Any,
) {
    // Crop fills the modifier's bounds and cuts off overflow, so the caller must give the image a
    // size.
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
