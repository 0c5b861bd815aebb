/*
 * Puts ProfileDialogContent inside a Material Surface that uses the design system's dialog shape
 * and surface background colour. The message state and fragment are passed through unchanged.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import shapes.PdsSurfaceColors

@Composable
fun ProfileDialogSurface(
    message: State<Pair<Boolean, String>>,
    fragment: ProfileFragment
) {
    Surface(
        modifier = Modifier,
        shape = PdsSurfaceColors.dialogShape,
        color = PDSTheme.colors.background.surface,
        content = { ProfileDialogContent(message, fragment) }
    )
}
