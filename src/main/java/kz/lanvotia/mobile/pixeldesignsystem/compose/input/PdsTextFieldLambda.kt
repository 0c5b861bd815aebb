package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.runtime.Composable

/**
 * A function that composes and lays out the inner text field
 *
 *  The lambda receives an `innerTextField`,composable text field implementation
 *  that should be called withing the UI structure.
 *
 */
internal val pdsTextFieldLambda: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { inner: @Composable () -> Unit -> inner() }
