/*
 * Both helpers run Compose content inside PDSTheme with its default colors and typography.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

fun Fragment.setContent(content: @Composable () -> Unit): ComposeView {
    // requireContext throws when the fragment is not attached to a context.
    val context = requireContext()
    return ComposeView(context).apply {
        setContent { PDSTheme(content = content) }
    }
}

fun ComposeView.setPDSContent(content: @Composable () -> Unit) {
    setContent { PDSTheme(content = content) }
}
