package kz.lanvotia.broker.ui.broker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The credit screen while it loads: the flow's spinner (composableLambda) in the middle of the screen. */
@Composable
fun GlobalLoadingIndicatorScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        composableLambda()
    }
}
