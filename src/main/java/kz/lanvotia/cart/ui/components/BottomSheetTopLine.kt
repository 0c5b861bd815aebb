package kz.lanvotia.cart.ui.components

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

/**
 * A sheet's header: the grab line at the top centre, then the header's content with the sheet's
 * 16 dp side padding.
 */
@Composable
fun BottomSheetTopLine(content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .size(width = 40.dp, height = 4.dp)
                .background(PDSTheme.colors.neutral.border, RoundedCornerShape(2.dp))
        )
        Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)) {
            content()
        }
    }
}
