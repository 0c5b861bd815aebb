/*
 * Renders an in-page notification banner whose colors are picked from the state through the
 * LocalColors and LocalTypography composition locals. PDSNotificationInPage draws the rounded,
 * colored, full-width container. It then hands the content to one of two layouts depending on
 * whether a title is given. NotificationWithHeader draws its own icons and stacks two icon-less
 * Notification rows, a bold title over a regular subtitle. So each variant shows icons only once.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.pds.icons.IconColor
import app.pds.icons.IconPainter
import icons.AttentionIcon
import icons.CrossIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.LocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * Lays out one row: an optional leading icon, the text, and an optional clickable trailing icon.
 * Both icons share iconColor.
 */
@Composable
fun Notification(
    text: String,
    modifier: Modifier = Modifier,
    state: NotificationInPageState? = null,
    textStyle: TextStyle = LocalTypography.current.regular.l,
    leadingIcon: IconPainter = AttentionIcon.linear,
    showLeadingIcon: Boolean = false,
    trailingIcon: IconPainter = CrossIcon.linear,
    showTrailingIcon: Boolean = false,
    onTrailingClick: () -> Unit = {},
) {
    // A null state reaches the else branch and gets green110, the same as SUCCESS.
    val iconColor = when (state) {
        NotificationInPageState.SUCCESS -> IconColor.green110
        NotificationInPageState.PLAIN -> IconColor.grey30
        NotificationInPageState.ATTENTION -> IconColor.grey65
        NotificationInPageState.ERROR -> IconColor.red110
        else -> IconColor.green110
    }
    // ERROR has no branch of its own. It and a null state both use badgeColors.qrcode.
    val textColor = when (state) {
        NotificationInPageState.SUCCESS -> LocalColors.current.additionalColors.range
        NotificationInPageState.PLAIN -> LocalColors.current.backgroundColors.white
        NotificationInPageState.ATTENTION -> LocalColors.current.backgroundColors.mediumDark
        else -> LocalColors.current.badgeColors.qrcode
    }

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showLeadingIcon) {
            renderIcon(
                icon = leadingIcon,
                color = iconColor,
            )
        }
        // Weighted children are measured after the icons, so the text takes only the width left
        // between them. Long text wraps instead of pushing the trailing icon out.
        PdsText(
            text = text,
            modifier = Modifier.weight(1f),
            color = textColor,
            style = textStyle,
        )
        if (showTrailingIcon) {
            // The click target is only the icon's own bounds, not the whole row.
            renderIcon(
                icon = trailingIcon,
                color = iconColor,
                modifier = Modifier.clickable(onClick = onTrailingClick),
            )
        }
    }
}

/**
 * Two-line variant: the title and subtitle share one column between the icons.
 */
@Composable
fun NotificationWithHeader(
    title: String,
    subtitle: String,
    state: NotificationInPageState,
    modifier: Modifier = Modifier,
    leadingIcon: IconPainter = AttentionIcon.linear,
    showLeadingIcon: Boolean = false,
    trailingIcon: IconPainter = CrossIcon.linear,
    showTrailingIcon: Boolean = false,
    onTrailingClick: () -> Unit = {},
) {
    // There is no SUCCESS branch here, so SUCCESS gets blue100. This color reaches only the icons
    // drawn by this row, because the inner rows hide theirs.
    val iconColor = when (state) {
        NotificationInPageState.PLAIN -> IconColor.grey30
        NotificationInPageState.ATTENTION -> IconColor.grey65
        NotificationInPageState.ERROR -> IconColor.red110
        else -> IconColor.blue100
    }

    // Only the title gets this bold style. The subtitle keeps Notification's default regular.l.
    val textStyle = LocalTypography.current.bold.l

    // Top alignment keeps the icons level with the title line rather than centered on both lines.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        if (showLeadingIcon) {
            renderIcon(
                icon = leadingIcon,
                color = iconColor,
            )
        }
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // No icon flags are passed, so they stay false and the inner rows show text only. Text
            // color still follows Notification's own state mapping.
            Notification(
                text = title,
                state = state,
                textStyle = textStyle,
            )
            Notification(
                text = subtitle,
                state = state,
            )
        }
        if (showTrailingIcon) {
            renderIcon(
                icon = trailingIcon,
                color = iconColor,
                modifier = Modifier.clickable(onClick = onTrailingClick),
            )
        }
    }
}

/**
 * Public entry point. A null titleText gives the one-line layout; any non-null title, even an
 * empty string, gives the two-line layout.
 */
@Composable
fun PDSNotificationInPage(
    state: NotificationInPageState,
    subtitleText: String,
    modifier: Modifier = Modifier,
    titleText: String? = null,
    leadingIcon: IconPainter = AttentionIcon.linear,
    showLeadingIcon: Boolean = false,
    trailingIcon: IconPainter = CrossIcon.linear,
    showTrailingIcon: Boolean = false,
    onTrailingClick: () -> Unit = {},
) {
    // ERROR and any other unlisted state fall to badgeColors.gold.
    val color = when (state) {
        NotificationInPageState.SUCCESS -> LocalColors.current.additionalColors.error
        NotificationInPageState.PLAIN -> LocalColors.current.backgroundColors.light
        NotificationInPageState.ATTENTION -> LocalColors.current.secondaryColors.promocodeToast
        else -> LocalColors.current.badgeColors.gold
    }
    // Clipping before background keeps the fill inside the 8dp rounded corners. Padding after
    // background insets the content while the colored area still spans the full width.
    Box(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(color)
            .padding(8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // A title switches to the two-line variant; otherwise the subtitle is shown alone.
        if (titleText != null) {
            NotificationWithHeader(
                title = titleText,
                subtitle = subtitleText,
                onTrailingClick = onTrailingClick,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                state = state,
                showLeadingIcon = showLeadingIcon,
                showTrailingIcon = showTrailingIcon,
            )
        } else {
            // Notification applies fillMaxWidth itself, so the text row spans the padded box.
            Notification(
                text = subtitleText,
                state = state,
                leadingIcon = leadingIcon,
                showLeadingIcon = showLeadingIcon,
                trailingIcon = trailingIcon,
                showTrailingIcon = showTrailingIcon,
                onTrailingClick = onTrailingClick,
            )
        }
    }
}
