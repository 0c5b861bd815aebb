/*
 * Draws one 48 by 48 dp cell of the code entry row. The cell shows the character at its index in
 * digits, or nothing if the code is not that long yet. The cell at index equal to the code length
 * also shows the cursor.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

private class DigitFieldContent(
    private val index: Int,
    private val digits: String,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int): Unit {
        Box(
            modifier = Modifier.size(
                width = 48.dp,
                height = 48.dp,
            ),
            contentAlignment = Alignment.Companion.Center,
        ) {
            // For example, with digits "12", cell 0 shows "1", and cells 2 and 3 show empty text.
            // Checking the length first keeps digits[index] from going past the end of the string.
            val char = if (index >= digits.length) "" else digits[index].toString()
            PdsText(
                text = char,
                color = getLocalColors().current.text().primary,
                typography = LocalTypography.current.regular.body,
                textAlign = TextAlign.Center,
            )
            // The cursor is shown in the first empty cell.
            if (index == digits.length) {
                Cursor()
            }
        }
        return Unit
    }
}
