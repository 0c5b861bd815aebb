/*
 * Shows a fixed success screen after a bonus conversion, built in Compose inside a Fragment. The
 * body message comes from the "text" fragment argument, and the heading, image and button label
 * come from resources. The only action is the footer button, which pops the navigation back stack
 * to leave the screen.
 */
package kz.lanvotia.superapp.bonus.converter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import pdstheme.getColors
import pdstheme.getTypography

class SuperAppBonusConvertSuccessFragment : Fragment() {

    /**
     * Read once, on first access during composition, then cached. If there are no arguments or no
     * "text" key, orEmpty gives an empty string, so the body line renders blank instead of
     * failing.
     */
    private val text: String by lazy { arguments?.getString("text").orEmpty() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The View from setContent is returned as the fragment's root, so the whole screen is the
        // Compose tree below.
        return setContent {
            // The footer button pops the back stack and passes no result back. Its two chained
            // paddings add up to a 16 dp inset on the left, right and bottom, with none on top.
            PageContainer(
                centerContent = {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // One value serves two spacings: 24 dp above and below the heading, and a
                        // 24 dp side inset for the body text.
                        val padding = 24.dp
                        // contentDescription is null, so accessibility services treat the image as
                        // decorative.
                        Image(
                            painterResource(DrawableIds.ic_bonus_convert_success),
                            contentDescription = null
                        )
                        PdsText(
                            text = stringResource(ResourceIds.bonus_exchange_finish),
                            modifier = Modifier.padding(vertical = padding),
                            color = getColors().text().heading,
                            style = getTypography().headline.medium
                        )
                        // The argument text is centred and wraps inside the 24 dp side padding. If
                        // no argument was passed, it renders as an empty line.
                        PdsText(
                            text = text,
                            modifier = Modifier.padding(horizontal = padding),
                            color = getColors().text().body,
                            style = getTypography().body.medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                },
                footer = {
                    PDSButton(
                        onClick = { findNavController().popBackStack() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp)
                            .padding(horizontal = 16.dp),
                        text = stringResource(ResourceIds.ready),
                        size = ButtonSize.XL,
                        style = ButtonStyle.Airba,
                        state = ButtonState.Enabled
                    )
                }
            )
        }
    }
}
