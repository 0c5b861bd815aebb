/*
 * Shows a bonus promotion panel in Jetpack Compose: a drag handle, artwork chosen by language, a
 * title, a description and one button. The fragment reads a language code from its arguments and
 * passes itself to the composable, which uses it for that code, for string lookup and for
 * navigation. The button pops the fragment off the navigation back stack and then posts a
 * "NAV_TO_AUTH" fragment result for a listener registered under that key.
 */
package kz.lanvotia.superapp.bonus.sale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import bundle.BundleBuilder
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import navigation.SuperAppNavigator
import pds.theme.colors
import pds.theme.typography
import resources.R

class SuperAppBonusSaleFragment :
    BaseFragment() {
    lateinit var viewModelFactory: SuperAppNavigator

    /**
     * Read once, on first access, from the "LANG_CODE" argument; missing arguments or a missing
     * key give an empty string, which the artwork choice treats like "ru".
     */
    val langCode: String by lazy { arguments?.getString("LANG_CODE") ?: "" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setContent {
        // The screen receives the fragment itself rather than plain values, so it can call
        // getString, findNavController and setFragmentResult on it.
        FeedbackScreen(this)
    }
}

@Composable
private fun FeedbackScreen(fragment: SuperAppBonusSaleFragment) {
    // Only the top corners are rounded, and the surface colour is drawn after clipping so it
    // follows that shape; the 16.dp horizontal padding sits inside the background and applies to
    // every child.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(
                colors.background().surface
            )
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Color(0xFFE5E5E6))
                .width(60.dp)
                .height(4.dp)
                .align(Alignment.CenterHorizontally)
        )

        // Russian artwork is used when no language or "ru" is given
        val res = remember {
            // remember has no keys, so the choice is made once while the screen stays in
            // composition; for example "kk" or "en" both select the _kk drawable.
            if (fragment.langCode.isBlank() || fragment.langCode == "ru") R.drawable.ic_super_app_bonus_sale_ru
            else R.drawable.ic_super_app_bonus_sale_kk
        }
        Image(
            painter = painterResource(id = res),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            contentScale = ContentScale.FillWidth
        )
        PdsText(
            text = fragment.getString(R.string.super_app_fresh_bonus_title),
            modifier = Modifier.padding(top = 16.dp),
            color = colors.text().primary,
            style = typography.heading.primary
        )
        PdsText(
            text = fragment.getString(R.string.super_app_fresh_bonus_description),
            modifier = Modifier.padding(top = 8.dp),
            color = colors.text().secondary,
            style = typography.body.secondary
        )
        // Resolved through the composition's resources, unlike the two texts above, which go
        // through the fragment.
        val text = stringResource(R.string.bonus_exchange)
        // Pops this screen off the back stack, then sets a result under "NAV_TO_AUTH" on the
        // parent fragment manager, which hands it to a started listener for that key or keeps it
        // until one starts.
        PDSButton(
            onClick = {
                fragment.findNavController().popBackStack()
                fragment.setFragmentResult("NAV_TO_AUTH", BundleBuilder.build())
            },
            modifier = Modifier
                .padding(vertical = 32.dp)
                .fillMaxWidth(),
            text = text,
            size = ButtonSize.XL,
            style = ButtonStyle.Airba,
            state = ButtonState.Enabled
        )
    }
}
