package iconpack

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/** The share icon under the icon pack's name its callers use. */
object ShareIcons {
    val shareLinearIcon: IconPainter
        @Composable get() = IconPainter(painterResource(R.drawable.ic_share))
}
