package kz.lanvotia.mobile.activity.main.activeOrders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppTheme

// Remaining time shown as minutes and seconds in two rounded cells separated by a colon
public val BubbleControllerOnBoardingViewLambda: @Composable (Long) -> Unit = { remainingMillis ->
    Text(
        text = formatTimePart(remainingMillis / 60000 % 60),
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.brand.main)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        color = AppTheme.colors.brand.onMain,
        style = AppTheme.typography.title.medium,
    )
    Text(
        text = ":",
        modifier = Modifier.padding(horizontal = 4.dp),
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.title.small,
    )
    Text(
        text = formatTimePart(remainingMillis / 1000 % 60),
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.brand.main)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        color = AppTheme.colors.brand.onMain,
        style = AppTheme.typography.title.medium,
    )
}
