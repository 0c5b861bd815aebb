package kz.lanvotia.cart.ui.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import formatting.PriceFormatter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cartui.KovshCategoryUI
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import resources.R
import ui.cart.CartPromotionsInput
import ui.cart.KovshPresentUI

/**
 * Taking a line out of the cart: delete it, or (when [visible]) move it to the wish list instead.
 * Either button closes the sheet.
 */
@Composable
fun DeleteBottomSheet(
    sheetState: PdsModalBottomSheetState,
    visible: Boolean,
    onDeleteButtonClick: () -> Unit,
    onFavoritesButtonClick: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    PdsBottomSheet(
        state = sheetState,
        header = { PdsBottomSheetHeader(state = sheetState) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            PDSButton(
                text = stringResource(R.string.delete),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onDeleteButtonClick()
                    scope.launch { sheetState.hide() }
                }
            )
            if (visible) {
                PDSButton(
                    text = stringResource(R.string.to_favourites),
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.SECONDARY,
                    onClick = {
                        onFavoritesButtonClick()
                        scope.launch { sheetState.hide() }
                    }
                )
            }
        }
    }
}

/**
 * The presents the cart's promotions offer, a group a promotion rule: a tapped present is chosen
 * (the only one chosen), More opens what the presents are, Apply puts the chosen one into the cart
 * and closes the sheet; closing it otherwise drops the choice.
 */
@Composable
fun KovshBottomSheet(
    sheetState: PdsModalBottomSheetState,
    data: StateFlow<CartPromotionsInput?>,
    onShowKovshInfoDialog: () -> Unit,
    onResetKovsh: () -> Unit,
    onSelectKovsh: (String, String, String, Boolean) -> Unit,
    onSubmitKovsh: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val kovsh by data.collectAsState()
    PdsBottomSheet(
        state = sheetState,
        header = { PdsBottomSheetHeader(state = sheetState) },
        footer = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                PDSButton(
                    text = stringResource(R.string.apply),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onSubmitKovsh()
                        scope.launch { sheetState.hide() }
                    }
                )
                PDSButton(
                    text = stringResource(R.string.button_close),
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.SECONDARY,
                    onClick = {
                        onResetKovsh()
                        scope.launch { sheetState.hide() }
                    }
                )
            }
        },
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            PdsText(
                text = stringResource(R.string.more),
                modifier = Modifier.clickable(onClick = onShowKovshInfoDialog),
                color = PDSTheme.colors.textColors.textSecondary,
                style = PDSTheme.typography.paragraph.mediumRegular
            )
            kovsh?.items.orEmpty().flatten().forEach { present ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelectKovsh(present.promoId, present.sku, present.ruleId, !present.isSelected) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = present.isSelected,
                        onCheckedChange = { onSelectKovsh(present.promoId, present.sku, present.ruleId, it) }
                    )
                    PdsText(
                        text = present.title,
                        modifier = Modifier.weight(1f),
                        color = PDSTheme.colors.textColors.textMain,
                        style = PDSTheme.typography.paragraph.mediumRegular
                    )
                    PdsText(
                        text = PriceFormatter.format(present.price),
                        color = PDSTheme.colors.textColors.textMain,
                        style = PDSTheme.typography.paragraph.mediumRegular
                    )
                }
            }
        }
    }
}

/** What the presents on offer are: their price groups (a tapped one is shown) and that group's presents. */
@Composable
fun KovshInfoBottomSheet(
    sheetState: PdsModalBottomSheetState,
    products: StateFlow<List<KovshPresentUI>>,
    categories: StateFlow<List<KovshCategoryUI>>,
) {
    val presents by products.collectAsState()
    val groups by categories.collectAsState()
    PdsBottomSheet(
        state = sheetState,
        header = { PdsBottomSheetHeader(state = sheetState) },
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                groups.forEach { group ->
                    PdsText(
                        text = PriceFormatter.format(group.price),
                        modifier = Modifier.clickable(onClick = group.onClick),
                        color = if (group.isSelected) PDSTheme.colors.textColors.textMain else PDSTheme.colors.textColors.textSecondary,
                        style = PDSTheme.typography.paragraph.mediumRegular
                    )
                }
            }
            presents.forEach { present ->
                PdsText(
                    text = present.title,
                    color = PDSTheme.colors.textColors.textMain,
                    style = PDSTheme.typography.paragraph.mediumRegular
                )
            }
        }
    }
}
