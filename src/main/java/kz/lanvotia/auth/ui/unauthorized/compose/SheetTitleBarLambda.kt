/*
 * Wraps an OTPBottomSheetHeader call in a two-argument function object. The call passes the stored
 * modifier, title text and click callback along unchanged.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class SheetTitleBarLambda(
    private val modifier: Modifier,
    private val text: String,
    private val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        OTPBottomSheetHeader(
            modifier = modifier,
            text = text,
            onClick = onClick
        )
        return Unit
    }
}
