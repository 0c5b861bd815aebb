/*
 * Holds ready-made composable lambdas for a root profile page: a back-arrow icon, an empty slot, a
 * letter drawn over an ellipse image, two language labels and a whole page with fixed content.
 * Each lambda is created once, as a property of the nested object, so every use shares the same
 * instance instead of building a new one. None of them takes parameters. The page lambda passes
 * ProfileBlockState.DEFAULT and empty callbacks, so it always shows the same state.
 */
package kz.lanvotia.superapp.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import app.destination.ProfileBlockState
import app.resources4.DrawableIds

object ComposableSingletons {
    object RootPageProfileFragmentKt {
        /**
         * The integer is the key Compose uses to identify this lambda's group, which is why each
         * property here carries a different one. The false flag marks the lambda as not tracked
         * for recomposition.
         */
        val backArrowLambda = composableLambdaInstance(-226438830, false) @Composable {
            // With a null contentDescription, accessibility services treat the icon as decorative.
            // The tint is read from the current theme colors on each composition.
            Icon(
                painter = painterResource(DrawableIds.ic_super_app_arrow_left_eco_dark),
                contentDescription = null,
                tint = getLocalColors().current.content.iconColor
            )
        }
        /**
         * Draws nothing, for a slot that needs a composable but should stay blank.
         */
        val emptyLambda = composableLambdaInstance(1560647327, false) @Composable {
        }
        val ellipseLabelLambda = composableLambdaInstance(-130737664, false) @Composable {
            Row(
                modifier = SizeKt.e(Modifier.Companion, 1.0f),
                verticalAlignment = Alignment.k,
                horizontalArrangement = Arrangement.g
            ) {
                Box(
                    modifier = Modifier.Companion,
                    contentAlignment = Alignment.e
                ) {
                    // Later children of a Box are drawn on top, so the text below appears over
                    // this image.
                    Image(
                        painter = painterResource(DrawableIds.ic_super_app_ellipse),
                        contentDescription = "",
                        modifier = SizeKt.k(Modifier.Companion, 24f)
                    )
                    // The color is a fixed literal rather than a theme value, so this text does
                    // not change with the theme.
                    PdsText(
                        text = "Б",
                        color = Color(4289642185L),
                        typography = LocalTypography.current.regular.label
                    )
                }
            }
        }
        val russianLabelLambda = composableLambdaInstance(-1204820973, false) @Composable {
            // The label is a hardcoded literal, not a string resource, so it reads the same in
            // every locale.
            PdsText(
                text = "Русский",
                modifier = PaddingKt.g(SizeKt.s(Modifier.Companion), 16f, 12f),
                color = getLocalColors().current.content.textColor,
                typography = LocalTypography.current.bold.body
            )
        }
        val kazakhLabelLambda = composableLambdaInstance(-331311940, false) @Composable {
            PdsText(
                text = "Қазақша",
                modifier = PaddingKt.g(SizeKt.s(Modifier.Companion), 16f, 12f),
                color = getLocalColors().current.content.textColor,
                typography = LocalTypography.current.bold.body
            )
        }
        val profileContentLambda = composableLambdaInstance(1860685438, false) @Composable {
            // Every callback is an empty lambda, so interacting with this content triggers no
            // action.
            rootPageContent(
                profileBlockState = ProfileBlockState.DEFAULT,
                actionStartSection = {
                }, languageState = {
                }, qrState = {
                }, phoneState = {
                }, exitRegistration = {
                }, modifier = PaddingKt.f(
                    SizeKt.d(Modifier.Companion).paint(
                        painterResource(DrawableIds.ic_super_app_backgorund_new)
                    ),
                    16f
                )
            )
        }
    }
}
