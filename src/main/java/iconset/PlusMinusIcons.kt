package iconset

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/** The plus and minus icons of the sticker header's expand toggle. */
val plusIcon: IconPainter
    @Composable
    get() = IconPainter(painterResource(R.drawable.ic_plus))

val minusIcon: IconPainter
    @Composable
    get() = IconPainter(painterResource(R.drawable.ic_techno_service_minus))
