/*
 * Remembers a lambda that flips the given boolean state, rebuilt only when a different state
 * object is passed.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
private fun ServiceDescriptionsToggle(expanded: MutableState<Boolean>) = remember<() -> Unit>(expanded) {
    {
        // Each call inverts the current value, so two calls return it to where it began.
        expanded.value = !expanded.value
    }
}
