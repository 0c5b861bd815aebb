/*
 * Draws the header of the unauthorized screen as a full-width box with a vertical gradient from
 * the theme's gradient start color to its end color. What goes inside depends on
 * fragment.isFromMain(), which is read on each composition. When it returns true, the header shows
 * a back button at the left and a 64 dp logo in the center. Otherwise it shows only a small
 * rounded handle bar in the center.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources5.DrawableIds
import pds.theme.pdsColors

/**
 * Контент для режима Call Center Dialer
 */
class CallCenterDialerContent(private val fragment: UnauthorizedFragment) {

    @Composable
    fun Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            pdsColors().gradient.start,
                            pdsColors().gradient.end
                        )
                    )
                )
        ) {
            if (fragment.isFromMain()) {
                // Each click calls getCallCenterDialerFunc() again and invokes the function it
                // returns, so the action is the one current at click time, not at composition.
                IconButton(
                    onClick = { fragment.getCallCenterDialerFunc().invoke() },
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(vertical = 12.dp)
                ) {
                    // A null contentDescription leaves the back icon without a spoken label.
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
                // Padding is applied before size, so the image sits under 16 dp of space at the
                // top. The centered element is 80 dp tall in total: 16 dp of padding plus the 64
                // dp image.
                Image(
                    painterResource(id = DrawableIds.ic_super_app_eco_system),
                    contentDescription = "brand_logo",
                    Modifier
                        .padding(top = 16.dp)
                        .size(64.dp)
                        .align(Alignment.Center)
                )
            } else {
                // полоска-индикатор вместо логотипа
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = 16.dp)
                        .height(4.dp)
                        .width(60.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(pdsColors().surface.handle)
                )
            }
        }
    }
}
