package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

// Sample content: a full-width enabled "Save" button.
internal val superAppButtonPreview: @Composable () -> Unit = {
    SuperAppButton(
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        text = ("Save"),
        textColor = PDSTheme.colors.backgroundColors.white,
        state = ButtonState.Enabled,
    )
}
