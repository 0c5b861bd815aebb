package kz.lanvotia.superapp.bonus.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import model.InfoItem

/** The FAQ tab: each question in bold over its answer, in one rounded panel. */
@Composable
fun BonusFAQTab(items: List<InfoItem>) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(PDSTheme.colors.background.primary)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        for (item in items) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                PdsText(text = item.title, color = PDSTheme.colors.text.primary, style = PDSTheme.typography.bold.body)
                PdsText(text = item.description, color = PDSTheme.colors.text.secondary, style = PDSTheme.typography.regular.P2)
            }
        }
    }
}
