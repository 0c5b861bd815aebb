package bonusicons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/** The bonus icon (linear); painterResource requires it be read inside composition. */
val bonusLinear: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_bonus_b))
