package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources5.DrawableIds

/** The onboarding screens' close icon; a tap runs onClick. */
@Composable
internal fun OnboardingCloseButton(onClick: () -> Unit) {
    Image(painterResource(DrawableIds.ic_close_bottom_sheet), "close", Modifier.clickable(onClick = onClick).size(24.dp))
}
