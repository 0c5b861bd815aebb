/*
 * Draws the Addresses entry of the profile list. The icon, two ResourceIds strings and a clickable
 * modifier go to mainBlockContentContainer, and a tap sends Destination.Address2 to onItemClick. A
 * new handler is made only when composer.y(onItemClick) is true or composer.w() returns
 * Composer.Companion.a.
 */
package kz.lanvotia.superapp.profile

import androidx.compose.foundation.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import callbacks.ViewTypeMatcher
import app.destination.Destination
import h3.f_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.resources4.DrawableIds
import app.resources4.ResourceIds

class AddressesItem(
    private val onItemClick: (Destination) -> Unit,
) : ViewTypeMatcher {
    override fun invoke(item: Any?, composerArg: Any?, changedArg: Any?): Any {
        // The item must be a LazyItemScope and changedArg a non-null Number, or these casts throw.
        item as LazyItemScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // 0x51 keeps bits 1, 16 and 64 of changed. Only when 16 alone is set and composer.i() is
        // true does composer.F() replace drawing. For example, 16 or 18 can skip, but 17 or 80
        // always draws.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.F()
        } else {
            // ComposerKt.j runs only when ComposerKt.f() is true, and ComposerKt.i() below uses
            // the same check, so the two calls stay paired.
            if (ComposerKt.f()) {
                ComposerKt.j(
                    "kz.lanvotia.superapp.profile.MainBlock.<anonymous>.<anonymous>.<anonymous> (RootPageProfileFragment.kt:400)",
                    539703212, changed, -1
                )
            }
            val icon = DrawableIds.ic_super_app_routing
            val title = f_2.c(ResourceIds.super_app_profile_addresses, composer, 0)
            val subtitle = f_2.c(ResourceIds.super_app_profile_list_of_saved_addresses, composer, 0)
            val clippedModifier = l2.e_2.a(Modifier.Companion, m1.g_2.a(24f))
            // Click handler is cached until the callback changes
            composer.v(972018261)
            val callbackChanged = composer.y(onItemClick)
            var onClick = composer.w()
            if (callbackChanged || onClick === Composer.Companion.a) {
                onClick = {
                    onItemClick(Destination.Address2)
                }
                composer.o(onClick)
            }
            composer.K()
            // No label lambda is passed here (null, null, flags 0 and 48).
            mainBlockContentContainer(
                icon, title, subtitle, b_2.c(clippedModifier, false, null, onClick as () -> Unit, 7),
                null, null, composer, 0, 48
            )
            if (ComposerKt.f()) {
                ComposerKt.i()
            }
        }
        return Unit
    }
}
