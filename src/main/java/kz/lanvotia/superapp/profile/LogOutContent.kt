/*
 * Holds the flags, modifier and onLogOut so a later (Composer, Int) call can forward them to
 * logOut.
 */
package kz.lanvotia.superapp.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import androidx.compose.ui.Modifier

class LogOutContent(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val onLogOut: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed is ignored. changedFlags or 1 forces the low bit on before l_2.j,
        // so 6 becomes 7 and 7 stays 7.
        logOut(l_2.j(changedFlags or 1), defaultFlags, composer, modifier, onLogOut)
    }
}
