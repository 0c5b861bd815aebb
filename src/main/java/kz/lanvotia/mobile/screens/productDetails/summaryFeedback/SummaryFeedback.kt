package kz.lanvotia.mobile.screens.productDetails.summaryFeedback

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbacksFragment

/** Shows this summary of the product's reviews (the server's text) above the reviews list. */
fun String.setFeedbacksSummaryFeedback(fragment: FeedbacksFragment) {
    val summary = this
    fragment.binding.summaryFeedback.setContent {
        PDSTheme { Text(summary, Modifier.padding(16.dp)) }
    }
}
