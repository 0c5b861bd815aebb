package selectionicons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/** The selected mark (filled check); painterResource requires it be read inside composition. */
val selectedFilled: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_check_circle))
