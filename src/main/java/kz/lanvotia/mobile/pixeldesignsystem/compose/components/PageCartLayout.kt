package kz.lanvotia.mobile.pixeldesignsystem.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * The cart's page: its top bar's actions at the end of the bar, the page's content scrolling under
 * it, and the footer pinned at the bottom.
 */
@Composable
fun PageCartLayout(
    onContent: @Composable ColumnScope.() -> Unit,
    topAppBar: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
) {
    PDSTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                topAppBar()
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                content = onContent
            )
            // The footer takes its own height (measured unbounded, a filler in it takes none); the content the rest.
            Column(modifier = Modifier.wrapContentHeight(unbounded = true)) { footer() }
        }
    }
}
