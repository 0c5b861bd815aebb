package favouritesicon

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/**
 * The favourites' heart (linear, 24 dp); painterResource requires it be read inside composition.
 */
@Composable
fun favouritesIcon(): IconPainter = IconPainter(painterResource(id = R.drawable.ic_heart_linear24))
