/*
 * Shows a feedback prompt as a bottom sheet: a drag handle, an illustration, a title, a
 * description and one full-width button. onCreateView returns a view built by createComposeView,
 * whose content is the private FeedbackScreen composable. The button's only action is to pop the
 * navigation back stack, which closes the sheet.
 */
package kz.lanvotia.superapp.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.createComposeView
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import superapp.R
import pds.theme.PdsTheme

/**
 * Internal to this module, so other modules cannot reference the class directly.
 */
internal class SuperAppFeedbackFragment : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createComposeView {
            FeedbackScreen()
        }
    }

    @Composable
    private fun FeedbackScreen() {
        // Modifier order matters here. The clip comes first, so the background is painted with
        // rounded top corners to match the sheet. The padding comes after the background, so the
        // 16dp side margins are filled with the background colour instead of staying transparent.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(PdsTheme.colors.background.primary)
                .padding(horizontal = 16.dp)
        ) {
            // Drag handle of the bottom sheet
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(Color(0xFFE5E5E6))
                    .width(60.dp)
                    .height(4.dp)
                    .align(Alignment.CenterHorizontally)
            )
            // A null contentDescription marks the image as decorative. FillWidth scales it to the
            // column's width and keeps its aspect ratio, so the image's height follows that width.
            Image(
                painter = painterResource(id = R.drawable.ic_super_app_feedback),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp
                    ),
                contentScale = ContentScale.FillWidth,
            )
            // The title and description are read with the Fragment's getString, while the button
            // label uses stringResource; both resolve from the same R.string resources.
            PdsText(
                text = getString(R.string.super_app_feedback_title),
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    ),
                color = PdsTheme.colors.text.primary,
                style = PdsTheme.typography.heading.large
            )
            PdsText(
                text = getString(R.string.super_app_feedback_description),
                modifier = Modifier
                    .padding(
                        top = 8.dp
                    ),
                color = PdsTheme.colors.text.secondary,
                style = PdsTheme.typography.body.medium
            )
            // The click only pops the back stack, which dismisses this sheet when it is the
            // current destination. The 32dp vertical padding also serves as the bottom margin of
            // the sheet.
            PDSButton(
                onClick = {
                    findNavController().popBackStack()
                },
                modifier = Modifier
                    .padding(
                        vertical = 32.dp
                    )
                    .fillMaxWidth(),
                text = stringResource(R.string.give_feedback),
                size = ButtonSize.XL,
                style = ButtonStyle.Airba,
                state = ButtonState.Enabled,
            )
        }
    }
}
