/*
 * Supplies the light palette: invoke builds a new LightColors on each call from fixed packed ARGB
 * values, in the same shape as the dark one in LocalColorsFirst. ThemeKt.kt wraps the object in
 * staticCompositionLocalOf for the light colors local, so LocalColors.current yields these values
 * whenever the system is not in dark theme and no PDSTheme above provides colors. Changing a value
 * here affects only that light-theme fallback; content under a PDSTheme given explicit colors does
 * not see it.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose

import androidx.compose.ui.graphics.Color
import colors.AdditionalColors
import colors.BackgroundColors
import colors.BadgeColors
import colors.LightColors
import colors.PrimaryColors
import colors.SecondaryColors
import colors.SpecialColors
import colors.TechnostationColors
import palette.NeutralColors

/**
 * As a () -> LightColors, the object can be handed straight to staticCompositionLocalOf. The local
 * it fills is typed as PDSColors, so LightColors has to be a PDSColors for ThemeKt.kt to compile.
 */
internal object LocalColorsSecond : () -> LightColors {
    /**
     * The technostation list is positional and holds eighteen values identical to the dark
     * palette's, so both files have to keep the same order for a slot to mean the same color in
     * either theme. Here buttonDisable equals the background light value. internalSeller, at
     * 16777215, and three of the technostation values are small enough to use the Color(Int)
     * overload, while the other literals are Long.
     */
    override fun invoke(): LightColors =
        LightColors(
            primaryColors =
                PrimaryColors(
                    error = Color(4294732607),
                    errorPressed = Color(4289675016),
                ),
            neutralColors =
                NeutralColors(
                    textPrimary = Color(4293720063),
                    textSecondary = Color(4292275711),
                    textTertiary = Color(4289452284),
                    textBlack20 = Color(4280391411),
                    line = Color(4278356177),
                    lineFiltersReset = Color(4279124585),
                ),
            backgroundColors =
                BackgroundColors(
                    light = Color(4294243572),
                    lighter = Color(4292467934),
                    base = Color(4290823625),
                    medium = Color(4287535007),
                    mediumDark = Color(4284508529),
                    mediumLight = Color(4282797139),
                    lightGrey = Color(4281546813),
                    white = Color(4280362023),
                    buttonDisable = Color(4294243572),
                ),
            additionalColors =
                AdditionalColors(
                    error = Color(4293196778),
                    bgSearchColor = Color(4283215696),
                    promocodecolor = Color(4281894715),
                    range = Color(4280706344),
                ),
            secondaryColors =
                SecondaryColors(
                    promocodeToast = Color(4294965735),
                    yellowDark = Color(4294951175),
                    yellowLight = Color(4293371392),
                    yellowHover = Color(4292776706),
                ),
            badgeColors =
                BadgeColors(
                    gold = Color(4294959844),
                    number = Color(4294338159),
                    discount = Color(4292806163),
                    qrcode = Color(4286841868),
                    member =
                        BadgeColors.MemberColors(
                            plusLevel = Color(4293871157),
                            maxLevel = Color(4291239437),
                        ),
                ),
            specialColors =
                SpecialColors(
                    topHit = Color(4293980658),
                    gosCert = Color(4294967295),
                    seller = Color(4278190080),
                    internalSeller = Color(16777215),
                ),
            technostationColors =
                TechnostationColors(
                    Color(4286416025),
                    Color(4285165958),
                    Color(4286038083),
                    Color(4286141133),
                    Color(4293324529),
                    Color(4294375417),
                    Color(4294765807),
                    Color(4280033324),
                    Color(4279243821),
                    Color(4278586165),
                    Color(1711672117),
                    Color(4294111986),
                    Color(436603701),
                    Color(865782015),
                    Color(4293322470),
                    Color(4278586165),
                    Color(4280558633),
                    Color(4286152070),
                ),
        )
}
