/*
 * Draws a sticker as a rounded box filled with its colour and holding its title. While loading, it
 * shows a shimmering placeholder in the same shape. It also trims sticker lists to one entry per
 * title.
 */
package kz.lanvotia.mobile.pixeldesignsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.shimmer.placeholder
import app.resources3.StickerUIModel as StickerUiModel
import pds.theme.PdsTheme

@Composable
fun StickerUI(
    model: StickerUiModel,
    isLoading: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The placeholder uses the same 4.dp corner radius as the background, so the loading state
    // keeps the sticker's outline.
    Box(
        modifier = modifier
            .background(Color(model.backgroundColor), RoundedCornerShape(4.dp))
            .placeholder(
                isLoading = isLoading,
                color = PdsTheme.colors.backgroundColors.light,
                shape = RoundedCornerShape(4.dp),
                highlight = createShimmerEffect(
                    highlightColor = PdsTheme.colors.specialColors.gosCert
                )
            )
    ) {
        Text(
            text = model.title,
            modifier = Modifier.padding(horizontal = 4.dp),
            color = Color(model.textColor),
            style = PdsTheme.typography.regular.s
        )
    }
}

/**
 * Keeps the first model for each title, in order, and returns a new list. For example, titles [A,
 * B, A] give [A, B], and an empty list gives an empty one.
 */
fun ArrayList<StickerUiModel>.distinctByText(): ArrayList<StickerUiModel> {
    val setList = LinkedHashSet<String>()
    val filteredList = ArrayList<StickerUiModel>()
    for (model in this) {
        val key = model.title
        if (!setList.contains(key)) {
            setList.add(key)
            filteredList.add(model)
        }
    }
    return filteredList
}
