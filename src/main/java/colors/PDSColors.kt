package colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import palette.NeutralColors

/**
 * The design system's palette: every group of colours that the light and the dark theme define
 * (LocalColorsSecond and LocalColorsFirst build one each).
 */
@Immutable
abstract class PDSColors(
    val primaryColors: PrimaryColors,
    val neutralColors: NeutralColors,
    val backgroundColors: BackgroundColors,
    val additionalColors: AdditionalColors,
    val secondaryColors: SecondaryColors,
    val badgeColors: BadgeColors,
    val specialColors: SpecialColors,
    val technostationColors: TechnostationColors,
)

class DarkColors(
    primaryColors: PrimaryColors,
    neutralColors: NeutralColors,
    backgroundColors: BackgroundColors,
    additionalColors: AdditionalColors,
    secondaryColors: SecondaryColors,
    badgeColors: BadgeColors,
    specialColors: SpecialColors,
    technostationColors: TechnostationColors,
) : PDSColors(
    primaryColors, neutralColors, backgroundColors, additionalColors,
    secondaryColors, badgeColors, specialColors, technostationColors,
)

class LightColors(
    primaryColors: PrimaryColors,
    neutralColors: NeutralColors,
    backgroundColors: BackgroundColors,
    additionalColors: AdditionalColors,
    secondaryColors: SecondaryColors,
    badgeColors: BadgeColors,
    specialColors: SpecialColors,
    technostationColors: TechnostationColors,
) : PDSColors(
    primaryColors, neutralColors, backgroundColors, additionalColors,
    secondaryColors, badgeColors, specialColors, technostationColors,
)

@Immutable
class PrimaryColors(val error: Color, val errorPressed: Color)

@Immutable
class BackgroundColors(
    val light: Color,
    val lighter: Color,
    val base: Color,
    val medium: Color,
    val mediumDark: Color,
    val mediumLight: Color,
    val lightGrey: Color,
    val white: Color,
    val buttonDisable: Color,
)

@Immutable
class AdditionalColors(
    val error: Color,
    val bgSearchColor: Color,
    val promocodecolor: Color,
    val range: Color,
)

@Immutable
class SecondaryColors(
    val promocodeToast: Color,
    val yellowDark: Color,
    val yellowLight: Color,
    val yellowHover: Color,
)

@Immutable
class BadgeColors(
    val gold: Color,
    val number: Color,
    val discount: Color,
    val qrcode: Color,
    val member: MemberColors,
) {
    @Immutable
    class MemberColors(val plusLevel: Color, val maxLevel: Color)
}

@Immutable
class SpecialColors(
    val topHit: Color,
    val gosCert: Color,
    val seller: Color,
    val internalSeller: Color,
)

/** The technostation shop's colours; the palettes give them by position only. */
@Immutable
class TechnostationColors(
    val color1: Color,
    val color2: Color,
    val color3: Color,
    val color4: Color,
    val color5: Color,
    val color6: Color,
    val color7: Color,
    val color8: Color,
    val color9: Color,
    val color10: Color,
    val color11: Color,
    val color12: Color,
    val color13: Color,
    val color14: Color,
    val color15: Color,
    val color16: Color,
    val color17: Color,
    val color18: Color,
)
