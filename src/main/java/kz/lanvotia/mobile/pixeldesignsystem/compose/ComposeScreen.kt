package kz.lanvotia.mobile.pixeldesignsystem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/** A fragment's whole screen in Compose under the name the super app's screens call (setContent). */
fun Fragment.composeScreen(content: @Composable () -> Unit): ComposeView = setContent(content)

/** The same under the name the super app's feedback sheet calls. */
fun Fragment.createComposeView(content: @Composable () -> Unit): ComposeView = setContent(content)
