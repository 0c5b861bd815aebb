package clientui

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import kz.lanvotia.superapp.domain.SuperAppClient
import resources.R

/** How a super-app client shows on the bonus screens: its icon, name and the gradient of its bonus badge. */
@DrawableRes
fun SuperAppClient.iconRes(): Int = when (this) {
    SuperAppClient.LANVOTIA -> R.drawable.ic_notification_lanvotia_square
    SuperAppClient.FRESH -> R.drawable.ic_notification_fresh_square
    SuperAppClient.AIRBA -> R.drawable.ic_notification_airba_square
}

fun SuperAppClient.displayName(): String = when (this) {
    SuperAppClient.LANVOTIA -> "Lanvotia"
    SuperAppClient.FRESH -> "Airba Fresh"
    SuperAppClient.AIRBA -> "Airba"
}

// Shades under which the badge's white amount reads at 4.5:1 or more.
fun SuperAppClient.gradientColors(): List<Color> = when (this) {
    SuperAppClient.LANVOTIA -> listOf(Color(0xFFB84A00), Color(0xFFC75000))
    SuperAppClient.FRESH -> listOf(Color(0xFF1E7B34), Color(0xFF238636))
    SuperAppClient.AIRBA -> listOf(Color(0xFF5B3DF5), Color(0xFF7A5AF8))
}
