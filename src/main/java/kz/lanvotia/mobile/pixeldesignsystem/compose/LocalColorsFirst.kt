/*
 * Supplies the dark palette as a factory: invoke builds a new DarkColors from fixed packed ARGB
 * values each time it is called. ThemeKt.kt passes this object to staticCompositionLocalOf as the
 * default for the dark colors local, so these values are what LocalColors.current returns in dark
 * theme when no PDSTheme above provides a palette. LocalColorsSecond holds the light counterpart
 * in the same shape. The technostation colors, the member, gold and number badges, seller,
 * background medium and buttonDisable are equal in both, so an edit to one of them leaves the two
 * palettes different unless it is made in both files.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose

import androidx.compose.ui.graphics.Color
import colors.AdditionalColors
import colors.BackgroundColors
import colors.BadgeColors
import colors.DarkColors
import colors.PrimaryColors
import colors.SecondaryColors
import colors.SpecialColors
import colors.TechnostationColors
import palette.NeutralColors

/**
 * Implementing the function type () -> DarkColors lets the object itself be the default factory
 * argument of staticCompositionLocalOf, with no wrapping lambda. Being internal, it is reachable
 * only within this module, and code outside it reaches these values only through LocalColors.
 */
internal object LocalColorsFirst : () -> DarkColors {
    /**
     * Literals above Int.MAX_VALUE resolve to the Color(Long) constructor, and smaller ones, such
     * as 2171943 for internalSeller, resolve to Color(Int); both read the number as packed ARGB
     * bits. TechnostationColors takes its eighteen values by position, so reordering them moves
     * colors between slots. Several neutral and background values are the light palette's in
     * reverse order; for example, textPrimary here equals lineFiltersReset there, and
     * lineFiltersReset here equals textPrimary there.
     */
    override fun invoke(): DarkColors =
        DarkColors(
            primaryColors =
                PrimaryColors(
                    error = Color(4294954172),
                    errorPressed = Color(4294963693),
                ),
            neutralColors =
                NeutralColors(
                    textPrimary = Color(4279124585),
                    textSecondary = Color(4279124585),
                    textTertiary = Color(4280391411),
                    textBlack20 = Color(4289452284),
                    line = Color(4292275711),
                    lineFiltersReset = Color(4293720063),
                ),
            backgroundColors =
                BackgroundColors(
                    light = Color(4281546813),
                    lighter = Color(4282797139),
                    base = Color(4284508529),
                    medium = Color(4287535007),
                    mediumDark = Color(4290823625),
                    mediumLight = Color(4292467934),
                    lightGrey = Color(4293388263),
                    white = Color(4294243572),
                    buttonDisable = Color(4294243572),
                ),
            additionalColors =
                AdditionalColors(
                    error = Color(4280371004),
                    bgSearchColor = Color(4291490261),
                    promocodecolor = Color(4293196778),
                    range = Color(4294049781),
                ),
            secondaryColors =
                SecondaryColors(
                    promocodeToast = Color(4291458859),
                    yellowDark = Color(4294960795),
                    yellowLight = Color(4294963133),
                    yellowHover = Color(4294965735),
                ),
            badgeColors =
                BadgeColors(
                    gold = Color(4294959844),
                    number = Color(4294338159),
                    discount = Color(4294478995),
                    qrcode = Color(4294752958),
                    member =
                        BadgeColors.MemberColors(
                            plusLevel = Color(4293871157),
                            maxLevel = Color(4291239437),
                        ),
                ),
            specialColors =
                SpecialColors(
                    topHit = Color(4279374354),
                    gosCert = Color(4282797139),
                    seller = Color(4278190080),
                    internalSeller = Color(2171943),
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
