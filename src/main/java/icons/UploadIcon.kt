package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/** The upload icon (the statement upload's box). */
object UploadIcon {
    val linear: IconPainter
        @Composable
        get() = IconPainter(painterResource(id = R.drawable.ic_upload))
}
