package x1

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/*
 * Compose runtime's state holders under the minified names the payment SDK's pages import: q0_2 is
 * a MutableState (its value is set), n1_2 a read-only State (its value is read).
 */
typealias q0_2<T> = MutableState<T>
typealias n1_2<T> = State<T>
