/*
 * Wraps a DigitField call for one cell in a composable function object. The call passes on the
 * stored index, digits and focus flag.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

private class DigitFieldLambda(
    private val index: Int,
    private val digits: String,
    private val focused: Boolean,
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer?, p2: Int): Unit {
        DigitField(
            index = index,
            digits = digits,
            focused = focused
        )
        return Unit
    }
}
