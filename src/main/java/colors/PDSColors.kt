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
) {
    // The colour groups by role that the screens read (see ColorRole); each both as a property and as a call.
    @get:JvmName("getMainUpper")
    val Main: ColorRole by lazy { ColorRole.accent(this) }
    fun Main(): ColorRole = Main
    val accent: ColorRole by lazy { ColorRole.accent(this) }
    fun accent(): ColorRole = accent
    val action: ColorRole by lazy { ColorRole.accent(this) }
    fun action(): ColorRole = action
    val alert: ColorRole by lazy { ColorRole.error(this) }
    fun alert(): ColorRole = alert
    val background: ColorRole by lazy { ColorRole.background(this) }
    fun background(): ColorRole = background
    val background1: ColorRole by lazy { ColorRole.background(this) }
    fun background1(): ColorRole = background1
    val backgrounds: ColorRole by lazy { ColorRole.background(this) }
    fun backgrounds(): ColorRole = backgrounds
    val badge: ColorRole by lazy { ColorRole.text(this) }
    fun badge(): ColorRole = badge
    val base: ColorRole by lazy { ColorRole.text(this) }
    fun base(): ColorRole = base
    val basic: ColorRole by lazy { ColorRole.accent(this) }
    fun basic(): ColorRole = basic
    val bg: ColorRole by lazy { ColorRole.background(this) }
    fun bg(): ColorRole = bg
    val border: ColorRole by lazy { ColorRole.border(this) }
    fun border(): ColorRole = border
    val brand: ColorRole by lazy { ColorRole.accent(this) }
    fun brand(): ColorRole = brand
    val button: ColorRole by lazy { ColorRole.accent(this) }
    fun button(): ColorRole = button
    val color: ColorRole by lazy { ColorRole.text(this) }
    fun color(): ColorRole = color
    val componentColors: ColorRole by lazy { ColorRole.background(this) }
    fun componentColors(): ColorRole = componentColors
    val content: ColorRole by lazy { ColorRole.text(this) }
    fun content(): ColorRole = content
    val critical: ColorRole by lazy { ColorRole.error(this) }
    fun critical(): ColorRole = critical
    val danger: ColorRole by lazy { ColorRole.error(this) }
    fun danger(): ColorRole = danger
    val deepsCardBg: ColorRole by lazy { ColorRole.text(this) }
    fun deepsCardBg(): ColorRole = deepsCardBg
    val destructive: ColorRole by lazy { ColorRole.error(this) }
    fun destructive(): ColorRole = destructive
    val divider: ColorRole by lazy { ColorRole.border(this) }
    fun divider(): ColorRole = divider
    val error: ColorRole by lazy { ColorRole.error(this) }
    fun error(): ColorRole = error
    val figure: ColorRole by lazy { ColorRole.text(this) }
    fun figure(): ColorRole = figure
    val foreground: ColorRole by lazy { ColorRole.text(this) }
    fun foreground(): ColorRole = foreground
    val foregrounds: ColorRole by lazy { ColorRole.text(this) }
    fun foregrounds(): ColorRole = foregrounds
    val foundationWhite: ColorRole by lazy { ColorRole.background(this) }
    fun foundationWhite(): ColorRole = foundationWhite
    val gradient: ColorRole by lazy { ColorRole.text(this) }
    fun gradient(): ColorRole = gradient
    val green: ColorRole by lazy { ColorRole.success(this) }
    fun green(): ColorRole = green
    val highlight: ColorRole by lazy { ColorRole.accent(this) }
    fun highlight(): ColorRole = highlight
    val icon: ColorRole by lazy { ColorRole.text(this) }
    fun icon(): ColorRole = icon
    val info: ColorRole by lazy { ColorRole.text(this) }
    fun info(): ColorRole = info
    val interactive: ColorRole by lazy { ColorRole.accent(this) }
    fun interactive(): ColorRole = interactive
    val inverse: ColorRole by lazy { ColorRole.text(this) }
    fun inverse(): ColorRole = inverse
    val label: ColorRole by lazy { ColorRole.text(this) }
    fun label(): ColorRole = label
    val link: ColorRole by lazy { ColorRole.accent(this) }
    fun link(): ColorRole = link
    val linkColors: ColorRole by lazy { ColorRole.accent(this) }
    fun linkColors(): ColorRole = linkColors
    val neutral: ColorRole by lazy { ColorRole.text(this) }
    fun neutral(): ColorRole = neutral
    val onAccent: ColorRole by lazy { ColorRole.text(this) }
    fun onAccent(): ColorRole = onAccent
    val onBackground: ColorRole by lazy { ColorRole.text(this) }
    fun onBackground(): ColorRole = onBackground
    val palette: ColorRole by lazy { ColorRole.text(this) }
    fun palette(): ColorRole = palette
    val positive: ColorRole by lazy { ColorRole.success(this) }
    fun positive(): ColorRole = positive
    val primary: ColorRole by lazy { ColorRole.accent(this) }
    fun primary(): ColorRole = primary
    val promo: ColorRole by lazy { ColorRole.warning(this) }
    fun promo(): ColorRole = promo
    val purple: ColorRole by lazy { ColorRole.accent(this) }
    fun purple(): ColorRole = purple
    val regularColors: ColorRole by lazy { ColorRole.text(this) }
    fun regularColors(): ColorRole = regularColors
    val scheme: ColorRole by lazy { ColorRole.text(this) }
    fun scheme(): ColorRole = scheme
    val secondary: ColorRole by lazy { ColorRole.text(this) }
    fun secondary(): ColorRole = secondary
    val semantic: ColorRole by lazy { ColorRole.text(this) }
    fun semantic(): ColorRole = semantic
    val sharedComponentColors: ColorRole by lazy { ColorRole.background(this) }
    fun sharedComponentColors(): ColorRole = sharedComponentColors
    val status: ColorRole by lazy { ColorRole.error(this) }
    fun status(): ColorRole = status
    val stroke: ColorRole by lazy { ColorRole.border(this) }
    fun stroke(): ColorRole = stroke
    val success: ColorRole by lazy { ColorRole.success(this) }
    fun success(): ColorRole = success
    val surface: ColorRole by lazy { ColorRole.background(this) }
    fun surface(): ColorRole = surface
    val surfaces: ColorRole by lazy { ColorRole.background(this) }
    fun surfaces(): ColorRole = surfaces
    val systemsColors: ColorRole by lazy { ColorRole.text(this) }
    fun systemsColors(): ColorRole = systemsColors
    val tabColors: ColorRole by lazy { ColorRole.background(this) }
    fun tabColors(): ColorRole = tabColors
    val text: ColorRole by lazy { ColorRole.text(this) }
    fun text(): ColorRole = text
    val textColors: ColorRole by lazy { ColorRole.text(this) }
    fun textColors(): ColorRole = textColors
    val textPrimary: ColorRole by lazy { ColorRole.text(this) }
    fun textPrimary(): ColorRole = textPrimary
    val tokens: ColorRole by lazy { ColorRole.text(this) }
    fun tokens(): ColorRole = tokens
    val typography: ColorRole by lazy { ColorRole.text(this) }
    fun typography(): ColorRole = typography
    val ui: ColorRole by lazy { ColorRole.text(this) }
    fun ui(): ColorRole = ui
    val warning: ColorRole by lazy { ColorRole.warning(this) }
    fun warning(): ColorRole = warning
}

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
