/*
 * Composable function object that draws Cursor inside the BoxScope it holds, so the cursor takes
 * that box's alignment scope.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

private class CursorLambda(
    private val boxScope: BoxScope,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int): Unit {
        boxScope.Cursor()
        return Unit
    }
}
