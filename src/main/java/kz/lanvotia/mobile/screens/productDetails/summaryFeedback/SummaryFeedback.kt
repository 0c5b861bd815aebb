package kz.lanvotia.mobile.screens.productDetails.summaryFeedback

import androidx.compose.foundation.layout.padding
import analytics.SmartReviewAnalytics
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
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

/** The server's summary of the product's reviews, as the reviews sheet shows it above its list. */
@Composable
fun SummaryContent(text: String, analytics: SmartReviewAnalytics, isBottomSheet: Boolean, fragment: Fragment) {
    PDSTheme { Text(text, Modifier.padding(16.dp)) }
}
