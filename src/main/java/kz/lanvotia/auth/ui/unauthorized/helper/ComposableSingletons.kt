/*
 * Holds composable lambdas as fixed values so the same instances are reused: one shows
 * EnvironmentDialog with callbacks that do nothing, the other draws the close icon from the b_2
 * drawable ids.
 */
package kz.lanvotia.auth.ui.unauthorized.helper

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources5.DrawableIds as b_2

@Suppress("ClassName")
internal object ComposableSingletons {

    @Suppress("ObjectPropertyName", "ClassName")
    object EnvironmentDialogKt {

        val lambda2: @Composable () -> Unit = @Composable {
            EnvironmentDialog(
                onDismiss = {
                },
                onClick = { _, _, _ ->
                }
            )
        }

        val closeIconLambda: @Composable () -> Unit = @Composable {
            Icon(
                painter = painterResource(b_2.ic_close),
                contentDescription = "close"
            )
        }
    }
}
