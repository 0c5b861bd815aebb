package timeicons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/** The time icon (a clock). */
val Clock: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_clock))
