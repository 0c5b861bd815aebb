/*
 * Attaches a ReselectListener, given the scope and grid state, to the grandparent tab's bottom
 * navigation.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import listeners.ReselectListener

internal fun Fragment.setupNavigationReselect(scope: CoroutineScope, listState: LazyGridState) {
    // The bottom navigation lives in the grandparent tab fragment
    val tabFragment = parentFragment?.parentFragment as? SuperAppLanvotiaFragment
    // A grandparent of any other type, or a null binding, leaves the listener unset.
    tabFragment?.binding?.bottomNavView
        ?.setOnItemReselectedListener(ReselectListener(11, scope, listState))
}
