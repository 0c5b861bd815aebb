/*
 * Launches the block on Dispatchers.Main in the fragment's lifecycleScope, and that scope cancels
 * it when the fragment is destroyed.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CartFragment.toMainThread(block: () -> Unit) {
    lifecycleScope.launch(Dispatchers.Main) { block() }
}
