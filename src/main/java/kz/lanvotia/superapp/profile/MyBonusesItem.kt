/*
 * Draws the My bonuses entry of the profile list with the ellipse icon and the my_bonuses and
 * all_savings strings. A tap sends Destination.Bonuses to onItemClick. This is the only item here
 * that passes a label lambda, ellipseLabelLambda, to mainBlockContentContainer.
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

class MyBonusesItem(
    private val onItemClick: (Destination) -> Unit,
) : ViewTypeMatcher {
    override fun invoke(item: Any?, composerArg: Any?, changedArg: Any?): Any {
        // A non-LazyItemScope item or a null or non-Number changedArg makes these casts throw.
        item as LazyItemScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Drawing is skipped only when, among bits 1, 16 and 64, just 16 is set and composer.i()
        // is true. For example, changed 16 can skip, while 17 (17 and 81 = 17) always draws.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.F()
        } else {
            if (ComposerKt.f()) {
                ComposerKt.j(
                    "kz.lanvotia.superapp.profile.MainBlock.<anonymous>.<anonymous>.<anonymous> (RootPageProfileFragment.kt:338)",
                    1878561843, changed, -1
                )
            }
            val icon = DrawableIds.ic_super_app_ellipse
            val title = f_2.c(ResourceIds.my_bonuses, composer, 0)
            val subtitle = f_2.c(ResourceIds.super_app_profile_all_savings, composer, 0)
            val clippedModifier = l2.e_2.a(Modifier.Companion, m1.g_2.a(24f))
            // Click handler is cached until the callback changes
            composer.v(972016638)
            // The handler is rebuilt when composer.y(onItemClick) is true or composer.w() yields
            // Composer.Companion.a.
            val callbackChanged = composer.y(onItemClick)
            var onClick = composer.w()
            if (callbackChanged || onClick === Composer.Companion.a) {
                onClick = {
                    onItemClick(Destination.Bonuses)
                }
                composer.o(onClick)
            }
            composer.K()
            // ellipseLabelLambda sits in the fifth slot, and the flags become 24576 and 32 instead
            // of 0 and 48.
            mainBlockContentContainer(
                icon, title, subtitle, b_2.c(clippedModifier, false, null, onClick as () -> Unit, 7),
                `ComposableSingletons$RootPageProfileFragmentKt`.ellipseLabelLambda, null, composer, 24576, 32
            )
            if (ComposerKt.f()) {
                ComposerKt.i()
            }
        }
        return Unit
    }
}
