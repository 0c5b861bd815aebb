/*
 * Draws a two-option language picker: a padded row with backgroundColor and a 16f cornerRadius
 * shape holds a Russian and a Kazakh surface with identical rowScope.b(1.0f, modifier, true)
 * modifiers. The highlight (color o2.y_2.f, elevation 15f) follows selectedLanguage, which is
 * fixed when the instance is built. A tap writes languageState.value and then calls
 * onLanguageSelected with the same language. The highlighted side therefore moves only when a new
 * instance is built with another selectedLanguage; changing languageState alone does not move it.
 */
package kz.lanvotia.superapp.profile

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import network.Language
import network.Languages
import androidx.compose.runtime.MutableState

class LanguageSwitcherContent(
    private val backgroundColor: Long,
    private val selectedLanguage: Language,
    private val languageState: MutableState<Language>,
    private val onLanguageSelected: (Language) -> Unit,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // 0xb keeps bits 1, 2 and 8 of changed. When 2 alone is set among them (for example 2, or
        // 6, since 6 and 11 = 2) and composer.i() is true, composer.F() runs and nothing below is
        // emitted.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.F()
        } else {
            if (ComposerKt.f()) {
                ComposerKt.j(
                    "kz.lanvotia.superapp.profile.LanguageSwitcher.<anonymous>.<anonymous> (RootPageProfileFragment.kt:485)",
                    1970590704, changed, -1
                )
            }
            val modifier = Modifier.Companion
            val paddedModifier = PaddingKt.f(i_2.e(modifier, 1.0f), 12f)
            val cornerRadius = 16f
            // The row and both surfaces each build their own shape from the same 16f cornerRadius.
            val shape = m1.g_2.a(cornerRadius)
            val rowModifier = androidx.compose.foundation.a_2.c(paddedModifier, backgroundColor, shape)

            // Row layout node, emitted directly through the composer
            composer.v(693286680)
            // measurePolicy comes from RowKt.a and is written into the node with Updater.c against
            // ComposeUiNode.Companion.f; localMap follows against ComposeUiNode.Companion.e.
            val measurePolicy = RowKt.a(d_2.a, j2.a_2.a_3.j, composer, 0)
            composer.v(-1323940314)
            val compositeKeyHash = x1.f_2.a(composer)
            val localMap = composer.m()
            val nodeFactory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.c(rowModifier)
            // x1.f_2.c() runs only when composer.j() is not an x1.d_2; the node setup below
            // continues either way.
            if (composer.j() !is x1.d_2) {
                x1.f_2.c()
            }
            composer.B()
            // Exactly one of composer.E(nodeFactory) and composer.n() runs, chosen by
            // composer.f().
            if (composer.f()) {
                composer.E(nodeFactory)
            } else {
                composer.n()
            }
            Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f)
            Updater.c(composer, localMap, ComposeUiNode.Companion.e)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            // a1.d_2.r gets the key hash only when composer.f() is true or composer.w() differs
            // from it, so an equal stored value leads to no call.
            if (composer.f() || composer.w() != compositeKeyHash) {
                a1.d_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            a1.e_2.x(0, materializer, a1.c_2.A(composer, "composer", composer), composer, 2058660585)
            val rowScope = g1.d0_2.a
            val empty = Composer.Companion.a

            val russianModifier = rowScope.b(1.0f, modifier, true)
            // If selectedLanguage equals neither Languages.RU nor Languages.KK, both surfaces get
            // backgroundColor and elevation 0f.
            val russianElevation = if (selectedLanguage == Languages.RU) 15f else 0f
            val russianColor = if (selectedLanguage == Languages.RU) o2.y_2.f else backgroundColor
            val russianShape = m1.g_2.a(cornerRadius)
            // Click handler is cached until the state or the callback changes
            composer.v(-1560146744)
            // Unlike ||, the or operator always evaluates both composer.L and composer.y, so both
            // inputs are checked even after the first reports a change.
            val russianChanged = composer.L(languageState) or composer.y(onLanguageSelected)
            var russianClick = composer.w()
            if (russianChanged || russianClick === empty) {
                // languageState is set before onLanguageSelected runs, so the callback already
                // sees Languages.RU in languageState.value.
                russianClick = {
                    languageState.value = Languages.RU
                    onLanguageSelected(Languages.RU)
                }
                composer.o(russianClick)
            }
            composer.K()
            SurfaceKt.b(
                russianClick as () -> Unit, russianModifier, false, russianShape, russianColor, 0L, null,
                russianElevation, null, `ComposableSingletons$RootPageProfileFragmentKt`.russianLabelLambda,
                composer, 805306368, 356
            )

            val kazakhModifier = rowScope.b(1.0f, modifier, true)
            val kazakhElevation = if (selectedLanguage == Languages.KK) 15f else 0f
            val kazakhColor = if (selectedLanguage == Languages.KK) o2.y_2.f else backgroundColor
            val kazakhShape = m1.g_2.a(cornerRadius)
            composer.v(-1560145961)
            // This mirrors the Russian block under its own key, -1560145961, so the two handlers
            // are stored and compared separately.
            val kazakhChanged = composer.L(languageState) or composer.y(onLanguageSelected)
            var kazakhClick = composer.w()
            if (kazakhChanged || kazakhClick === empty) {
                kazakhClick = {
                    languageState.value = Languages.KK
                    onLanguageSelected(Languages.KK)
                }
                composer.o(kazakhClick)
            }
            composer.K()
            SurfaceKt.b(
                kazakhClick as () -> Unit, kazakhModifier, false, kazakhShape, kazakhColor, 0L, null,
                kazakhElevation, null, `ComposableSingletons$RootPageProfileFragmentKt`.kazakhLabelLambda,
                composer, 805306368, 356
            )
            // ComposerKt.i() runs only when a1.f_2.z(composer) returns true.
            if (a1.f_2.z(composer)) {
                ComposerKt.i()
            }
        }
    }

}
