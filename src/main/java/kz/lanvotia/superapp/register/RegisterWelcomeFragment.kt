/*
 * Shows a welcome page as a bottom sheet whose content is built with Compose. onCreateDialog
 * creates the sheet and attaches a show listener, and onCreateView returns a view holding a logo,
 * a centred headline, a Lottie animation layered over them and a footer button. Pressing the
 * button pops the navigation back stack, which closes this destination. The fragment keeps no
 * state of its own between these calls.
 */
package kz.lanvotia.superapp.register

import android.app.Dialog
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
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.DialogShowListener
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import app.resources4.DrawableIds
import resources.RawIds
import app.resources4.ResourceIds

public class RegisterWelcomeFragment : BottomSheetDialogFragment() {

    /**
     * Replacing the default dialog is how the show listener gets attached; it is set before the
     * dialog is returned, so it is already in place when the framework first shows the sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing the fragment's theme keeps the sheet styled with whatever theme the dialog
        // fragment resolves, rather than the context's default.
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(DialogShowListener())
        }
    }

    /**
     * The inflater, container and saved state go unused, because the whole layout comes from the
     * composable tree below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The design-system setContent helper returns the View that onCreateView must hand back,
        // so no XML layout is involved.
        return setContent {
            // PageContainer splits the page into a centred slot and a footer slot, which keeps the
            // button pinned apart from the content. The Lottie composition loads asynchronously,
            // and its value stays null until the raw resource is parsed, so the animation appears
            // only after loading finishes.
            PageContainer(
                centerContent = {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A null contentDescription marks the logo as decorative for
                        // accessibility, and the fixed 150 by 50 dp size keeps its proportions.
                        Image(
                            painter = painterResource(id = DrawableIds.ic_super_app_eco_system_main),
                            contentDescription = null,
                            modifier = Modifier.size(150.dp, 50.dp),
                        )
                        // The two padding calls stack, giving 32 dp above the headline and 24 dp
                        // on each side.
                        PdsText(
                            text = stringResource(id = ResourceIds.welcome_register),
                            modifier = Modifier
                                .padding(top = 32.dp)
                                .padding(horizontal = 24.dp),
                            color = PDSTheme.colors.text.primary,
                            textAlign = TextAlign.Center,
                            style = PDSTheme.typography.headline.large,
                        )
                    }
                    // The animation sits in the page scope, centred over the column
                    val pdsAnimation = rememberLottieComposition(LottieCompositionSpec.RawRes(RawIds.register_welcome))
                    LottieAnimation(
                        pdsAnimation.value,
                        modifier = Modifier
                            .align(Alignment.Center),
                    )
                },
                footer = {
                    PDSButton(
                        onClick = {
                            findNavController().popBackStack()
                        },
                        text = stringResource(id = ResourceIds.go_to_shopping_super),
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(16.dp),
                        size = ButtonSize.XL,
                        style = ButtonStyle.Airba,
                        state = ButtonState.Enabled,
                    )
                },
            )
        }
    }
}
