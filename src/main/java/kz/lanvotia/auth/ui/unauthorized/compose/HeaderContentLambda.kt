/*
 * Wraps a HeaderContent call in a two-argument composable function object, so the stored modifier
 * and text can be passed as content.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class HeaderContentLambda(
    private val modifier: Modifier,
    private val text: String,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int): Unit {
        HeaderContent(modifier = modifier, text = text)
        return Unit
    }
}
