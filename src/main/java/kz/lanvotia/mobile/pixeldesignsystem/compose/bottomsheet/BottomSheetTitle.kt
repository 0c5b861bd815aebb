package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/** A sheet screen's top: the grab line, then its [title] row with the sheet's 16 dp padding. */
@Composable
fun BottomSheet(title: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().background(PDSTheme.colors.background.primary)) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .size(width = 40.dp, height = 4.dp)
                .background(PDSTheme.colors.neutral.border, RoundedCornerShape(2.dp))
        )
        Box(modifier = Modifier.padding(16.dp)) { title() }
    }
}
