/*
 * Renders the digital keys of an order as a bordered card inside a ComposeView. setDigitalKeys
 * installs DigitalKeys under PDSTheme, and DigitalKeys keeps the expand/collapse flag. It draws
 * either titled entries through KeyInfo and ESDKeyInfo or bare strings through Keys and ESDKey.
 * Every copy icon, per row or trailing, reports to the same onCopyEsdKey callback from the caller,
 * and rows are separated by dividers.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.ext

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pds.icons.IconColor
import app.pds.icons.IconPainter
import kz.lanvotia.domain.models.products.EsdKeyInfo
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.clickableDebounce
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSTextWithIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import pds.theme.PdsThemeKt

/**
 * Draws one bare key, with a copy icon unless the list is single. Unless it is the last key of the
 * whole list, it then draws a divider framed by 12dp gaps, so that calls made one after another
 * inside a Column stack as a separated list.
 */
@Composable
private fun ESDKey(
    esdKey: String,
    onCopyEsdKey: (String) -> Unit,
    isLast: Boolean,
    isSingle: Boolean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = esdKey,
            style = PdsThemeKt.typography.body.regular,
            color = PdsThemeKt.colors.base.text,
        )
        // A single key is copied with the icon shown by DigitalKeys
        if (!isSingle) {
            Image(
                painter = painterResource(R.drawable.icon_copy),
                contentDescription = "",
                modifier = Modifier
                    .clickableDebounce {
                        // The debounced click hands the shown key text to the caller's copy
                        // callback.
                        onCopyEsdKey(esdKey)
                    }
            )
        }
    }
    if (!isLast) {
        Spacer(modifier = Modifier.height(12.dp))

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = PdsThemeKt.colors.divider.primary
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Same layout as ESDKey, plus a secondary-colour caption title 4dp above the key; a null title or
 * key is shown as empty text.
 */
@Composable
private fun ESDKeyInfo(
    esdKeyInfo: EsdKeyInfo,
    onCopyEsdKey: (String) -> Unit,
    isLast: Boolean,
    isSingle: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = esdKeyInfo.title ?: "",
            style = PdsThemeKt.typography.caption.medium,
            color = PdsThemeKt.colors.base.textSecondary,
        )

        Spacer(modifier = Modifier.height(4.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Text(
                text = esdKeyInfo.esdKey ?: "",
                style = PdsThemeKt.typography.body.regular,
                color = PdsThemeKt.colors.base.text,
            )
            if (!isSingle) {
                Image(
                    painter = painterResource(R.drawable.icon_copy),
                    contentDescription = "",
                    modifier = Modifier
                        .clickableDebounce {
                            // A null key still fires the callback, with an empty string.
                            onCopyEsdKey(esdKeyInfo.esdKey ?: "")
                        }
                )
            }
        }
    }

    if (!isLast) {
        Spacer(modifier = Modifier.height(12.dp))
        Divider(
        modifier = Modifier.fillMaxWidth(),
        color = PdsThemeKt.colors.divider.primary
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * When expanded, only the first limit entries are drawn; limit 10 with 12 entries shows 10, a
 * shorter list is drawn whole, and a negative limit makes take throw.
 */
@Composable
fun KeyInfo(
    keyInfos: List<EsdKeyInfo>,
    showAll : Boolean,
    limit: Int,
    onCopyEsdKey: (String) -> Unit
) {
    // Collapsed list shows at most five entries
    val originalKeys = if (!showAll) keyInfos.take(5) else keyInfos.take(limit)
    // isLast and isSingle are measured on the whole keyInfos list, not on the slice being drawn.
    originalKeys.forEachIndexed { index, esdKeyInfo ->
        ESDKeyInfo(
            esdKeyInfo = esdKeyInfo,
            isLast = index == keyInfos.size - 1,
            onCopyEsdKey = onCopyEsdKey,
            isSingle = keyInfos.size == 1
            )
    }

}

/**
 * Plain-string counterpart of KeyInfo with the same slicing: five when collapsed, otherwise the
 * first limit keys.
 */
@Composable
fun Keys(
    esdKeys: List<String>,
    showAll : Boolean,
    limit: Int,
    onCopyEsdKey: (String) -> Unit

) {

    val originalKeys =  if (!showAll) esdKeys.take(5) else esdKeys.take(limit)
    // As in KeyInfo, isLast and isSingle use the full esdKeys size rather than the slice.
    originalKeys.forEachIndexed { index, esdKey ->
        ESDKey(
            esdKey = esdKey,
            onCopyEsdKey = onCopyEsdKey,
            isLast = index == esdKeys.size - 1,
            isSingle = esdKeys.size == 1
        )
    }

}

/**
 * Collapsed shows a down chevron with the show_more text; expanded shows an up chevron with the
 * hide text. It only reports the tap, and the caller owns and flips the flag.
 */
@Composable
fun ShowHideButton(
    showAll: Boolean,
    onCLick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Aligned to the bottom-right of a full-width box; this click uses plain clickable, not
        // clickableDebounce.
        PDSTextWithIcon(
            Modifier.align(Alignment.BottomEnd).clickable { onCLick() },
            0f,
            icon = {
                PdsIcon(
                    icon = IconPainter(painterResource(if (!showAll) R.drawable.ic_chevron_down_linear24 else R.drawable.ic_chevron_up_linear24)),
                    size = IconSize.s16,
                    color = IconColor.grey65,

                )
            },
            text = {
                Text(

                    text = stringResource(id = if (!showAll) R.string.show_more else R.string.hide),
                    color = PDSTheme.colors.link.primary
                )
            }
        )
    }
}

@Composable
private fun DigitalKeys(
    esdKeys: List<String>, esdKeyInfo: List<EsdKeyInfo>, onCopyEsdKey: (String) -> Unit,
    limit: Int
) {
    // remember keeps the flag across recompositions of this card, starting collapsed.
    var showAll by remember {
        mutableStateOf(false)
    }
    // The first padding sits outside the rounded border, and the second 16dp padding sits inside
    // it.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .border(BorderStroke(1.dp, PdsThemeKt.colors.base.border), RoundedCornerShape(16.dp))
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        Image(
            painter = painterResource(R.drawable.icon_key),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 8.dp)

        )

        // weight(1f) gives the key column the width left after the key icon and the optional
        // trailing copy icon.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.digital_key),
                style = PdsThemeKt.typography.caption.medium,
                color = PdsThemeKt.colors.base.textSecondary,

                )
            Spacer(
                modifier = Modifier.height(2.dp)
            )
            // Only a limit above five turns on the collapsible mode with its toggle. In that mode,
            // titled entries win whenever esdKeyInfo is non-empty.
            if (limit > 5) {
                if (esdKeyInfo.isNotEmpty()) {
                    KeyInfo(
                        limit = limit,
                        keyInfos = esdKeyInfo, onCopyEsdKey = onCopyEsdKey, showAll = showAll
                    )
                } else {
                    Keys(
                        limit = limit,
                        esdKeys = esdKeys,
                        onCopyEsdKey = onCopyEsdKey,
                        showAll = showAll
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Flipping the local flag recomposes the list with either five or limit entries.
                ShowHideButton(showAll = showAll, onCLick = { showAll = !showAll })
            } else {
                // With limit five or less, titled entries are ignored and the first limit plain
                // keys are shown expanded, with no toggle; limit 3 with 4 keys shows 3.
                Keys(limit = limit, esdKeys = esdKeys, onCopyEsdKey = onCopyEsdKey, showAll = true)
            }
        }
        // Exactly one key gets this trailing copy icon in place of a per-row one. The choice is
        // made on esdKeys even when titled entries are drawn.
        if (esdKeys.size == 1) {
            Image(

                painter = painterResource(R.drawable.icon_copy),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clickableDebounce {
                        onCopyEsdKey(esdKeys.first())
                    }
            )
        }
    }
}

/**
 * Entry point for view code: it replaces this ComposeView's content with the themed card. limit
 * must not be negative, since it reaches take.
 */
fun ComposeView.setDigitalKeys(
    esdKeys: List<String>, esdKeyInfo: List<EsdKeyInfo>, limit: Int,
    onCopyEsdKey: (String) -> Unit
) {
    this.setContent {
        PDSTheme {
            DigitalKeys(
                esdKeys = esdKeys,
                esdKeyInfo = esdKeyInfo,
                onCopyEsdKey = onCopyEsdKey,
                limit = limit
            )
        }
    }
}
