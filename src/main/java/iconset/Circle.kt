package iconset

import androidx.compose.runtime.Composable
import app.compose.icons.Circle
import app.pds.icons.IconPainter
import app.pds.icons.LinearIcons

/** The check-in-a-circle icon, under the name the product page's rating block imports. */
val Circle: IconPainter
    @Composable
    get() = LinearIcons.linear.Circle
