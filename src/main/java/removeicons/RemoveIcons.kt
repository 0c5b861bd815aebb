package removeicons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/** The remove (close) icon; painterResource requires it be read inside composition. */
val removeIcon: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_close))
