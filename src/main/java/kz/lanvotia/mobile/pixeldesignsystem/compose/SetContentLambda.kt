/*
 * Builds a ComposeView whose content is wrapped in PDSTheme. Because it calls requireContext, it
 * only works while the fragment is attached.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

fun Fragment.setContent(content: @Composable () -> Unit): ComposeView =
    ComposeView(requireContext()).apply {
        setContent {
            PDSTheme {
                content()
            }
        }
    }
