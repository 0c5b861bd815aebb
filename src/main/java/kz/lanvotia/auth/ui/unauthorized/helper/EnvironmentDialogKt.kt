/*
 * Shows a modal dialog where the user picks one of three environment types with radio buttons and
 * enters a branch name and an analytics tag, then reports all three through a single onClick
 * callback. EnvironmentDialog keeps the chosen environment in its own state, which
 * EnvironmentCompose updates through onSelect on every tap. BranchNames keeps both text values
 * locally and hands them up only when Done is pressed. Both selection states start at PRODUCTION,
 * so the callback receives PRODUCTION if no radio button is tapped. Done calls only onClick;
 * onDismiss runs from the close icon or the dialog's dismiss request.
 */
package kz.lanvotia.auth.ui.unauthorized.helper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.unit.dp
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.Size
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import shapes.PdsShapes
import textstyles.PdsTextStyles

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EnvironmentDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onClick: (branchName: String, analyticsName: String, environmentType: EnvironmentType) -> Unit,
) {
    // Mirrors the radio group's own selection and must start at the same value as the state in
    // EnvironmentCompose, or the marked button and the reported environment would differ until the
    // first tap.
    var environmentState by remember {
        mutableStateOf(EnvironmentType.PRODUCTION)
    }

    // Outside taps are ignored because dismissOnClickOutside is false, while a back press still
    // reaches onDismiss through the default dialog properties.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = false)
    ) {
        val colors = PDSTheme.colors

        Surface(
            modifier = modifier,
            shape = PdsShapes.surfaceShape,
            color = colors.surface.primary
        ) {
            Box(modifier = Modifier.padding(16.dp))
            {
                // Close button without the enforced minimum touch size
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier.align(Alignment.TopEnd)
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }

                Column {

                    EnvironmentCompose(
                        onSelect = {
                            environmentState = it
                        }
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // environmentState is read when Done is pressed, not when the lambda is
                    // created, so the latest choice is sent. For example, tapping STAGE and then
                    // Done gives onClick(branch, tag, STAGE).
                    BranchNames(onDone = { branchName: String, analyticsName: String ->
                        onClick(branchName, analyticsName, environmentState)
                    })
                }
            }
        }
    }
}

/**
 * A stateless row: both the checked mark and the click action come from the caller.
 */
@Composable
fun EnvironmentRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the radio control is wired to onClick, so tapping the label text does not change
        // the selection.
        PDSRadioButton(
            size = kz.lanvotia.mobile.pixeldesignsystem.compose.radio.Size.L,
            state = PDSRadioButtonState(selected = selected),
            onClick = { onClick() }
        )

        Spacer(modifier = Modifier.width(16.dp))

        PdsText(
            text = text,
            style = PdsTextStyles.label
        )
    }
}

/**
 * The ColumnScope receiver lets this be called only inside a Column, where its fields and button
 * stack vertically.
 */
@Composable
fun ColumnScope.BranchNames(
    onDone: (branchName: String, analyticsName: String) -> Unit,
) {


    // Starts empty and lives only as long as this composable stays in the composition.
    var text: String by remember { mutableStateOf("") }

    PDSTextField(
        size = InputSize.XXL,
        label = "Branch name",
        state = rememberPDSInputState(text = text),
        onValueChange = {
            text = it
        }
    )

    Spacer(modifier = Modifier.height(16.dp))

    var analyticsNameText: String by remember { mutableStateOf("") }

    PDSTextField(
        size = InputSize.XXL,
        label = "Analytics GTM tag",
        state = rememberPDSInputState(text = analyticsNameText),
        onValueChange = {
            analyticsNameText = it
        }
    )

    Spacer(modifier = Modifier.height(16.dp))

    // The button is always enabled, so untouched fields are sent as empty strings, for example
    // onDone("", "").
    PDSButton(
        text = "Done",
        style = ButtonStyle.OUTLINE,
        size = ButtonSize.XL,
        state = ButtonState.Enabled,
        onClick = { onDone(text, analyticsNameText) }
    )
}


/**
 * Keeps a local selection so the radio marks redraw, and forwards each change to the parent
 * through onSelect.
 */
@Composable
fun ColumnScope.EnvironmentCompose(
    onSelect: (EnvironmentType) -> Unit,
) {
    var environmentState by remember { mutableStateOf(EnvironmentType.PRODUCTION) }

    EnvironmentRadioButton(
        selected = environmentState == EnvironmentType.PRODUCTION,
        text = "PRODUCTION"
    ) {
        // The state is assigned before onSelect is called, so the callback receives the newly
        // chosen value rather than the previous one.
        environmentState = EnvironmentType.PRODUCTION
        onSelect(environmentState)
    }

    Spacer(modifier = Modifier.height(16.dp))

    EnvironmentRadioButton(
        selected = environmentState == EnvironmentType.STAGE,
        text = "STAGE"
    ) {
        environmentState = EnvironmentType.STAGE
        onSelect(environmentState)
    }

    Spacer(modifier = Modifier.height(16.dp))

    EnvironmentRadioButton(
        selected = environmentState == EnvironmentType.DEVELOPMENT,
        text = "DEVELOPMENT"
    ) {
        environmentState = EnvironmentType.DEVELOPMENT
        onSelect(environmentState)
    }
}
