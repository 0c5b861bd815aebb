/*
 * Lays out a PDSCheckBox and optional trailing content side by side in a vertically centred row,
 * passing size, state and the change callback straight to the checkbox.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PDSCheckBoxText(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    size: Size,
    state: PDSCheckBoxState,
    content: (@Composable () -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        PDSCheckBox(
            checkboxModifier = Modifier,
            size = size,
            state = state,
            onCheckedChange = onCheckedChange,
        )
        // The 8 dp spacer is added only when content is given, so a bare checkbox gets no trailing
        // gap.
        content?.let {
            Spacer(modifier = Modifier.padding(start = 8.dp))
            it()
        }
    }
}
