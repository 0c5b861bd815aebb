package addressicons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/** The address icon (a location pin). */
val Location: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_location))
