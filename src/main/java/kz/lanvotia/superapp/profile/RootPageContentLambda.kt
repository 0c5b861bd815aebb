/*
 * Keeps the callbacks, view model and flags for one rootPage call so it can be re-run as a
 * (Composer, Int) function. Each run drops the passed int and sends the saved changed value, with
 * bit 1 set, through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kz.lanvotia.superapp.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.destination.Destination

class RootPageContentLambda(
    val onBack: () -> Unit,
    val onNavigate: (Destination) -> Unit,
    val onLogout: () -> Unit,
    val onNotifications: () -> Unit,
    val viewModel: RootPageProfileViewModel,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        return rootPage(
            onBack,
            onNavigate,
            onLogout,
            onNotifications,
            viewModel,
            composer,
            updateChangedFlags(this.changed or 1),
            default,
        )
    }
}
