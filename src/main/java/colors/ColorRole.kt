package colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * A group of colours by role, as the screens read them from the theme (PDSTheme.colors.text.primary,
 * PDSTheme.colors.background().surface ...). Each group is built from the palette's own slots
 * (PDSColors' constructor groups); the names that the screens use are read as one of eleven tones.
 */
@Immutable
class ColorRole(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val surface: Color,
    val border: Color,
    val inverse: Color,
    val accent: Color,
    val error: Color,
    val success: Color,
    val warning: Color,
    val disabled: Color,
    // The text drawn on this group's colours: its own primary, secondary and tertiary unless given.
    val textPrimary: Color = primary,
    val textSecondary: Color = secondary,
    val textTertiary: Color = tertiary,
    // The alternative tone (text: the one drawn on the accent's and brand's fills): its primary unless given.
    val alt: Color = primary,
    // The mid tone (a fill under the group's text, or the accent's line): its accent unless given.
    val tone40: Color = accent,
) {
    val background: Color get() = surface
    val badge: Color get() = primary
    val base: Color get() = primary
    val base30: Color get() = primary
    val base50: Color get() = primary
    val base900: Color get() = primary
    val black: Color get() = primary
    val blocked: Color get() = inverse
    val blue100: Color get() = accent
    val body: Color get() = secondary
    val borderSeparator: Color get() = border
    val brand: Color get() = accent
    val button: Color get() = primary
    val caption: Color get() = secondary
    val card: Color get() = surface
    val color: Color get() = primary
    val content: Color get() = primary
    val danger: Color get() = error
    val dark: Color get() = primary
    val darkest: Color get() = primary
    val dateHeader: Color get() = primary
    val default: Color get() = primary
    val destructive: Color get() = error
    val divider: Color get() = border
    val dividerColor: Color get() = border
    val dividerDroid: Color get() = border
    val dividerPrimary: Color get() = border
    val domainPrimary: Color get() = accent
    val emphasis: Color get() = primary
    val end: Color get() = primary
    val fg: Color get() = primary
    val gift: Color get() = success
    val green50: Color get() = success
    val grey30: Color get() = surface
    val h: Color get() = primary
    val handle: Color get() = border
    val heading: Color get() = primary
    val highlight: Color get() = accent
    val icon: Color get() = primary
    val iconBackground: Color get() = surface
    val inactive: Color get() = disabled
    val label: Color get() = secondary
    val labelColor: Color get() = secondary
    val light: Color get() = surface
    val lightest: Color get() = surface
    val line: Color get() = border
    val lineColor: Color get() = border
    val link: Color get() = accent
    val loader: Color get() = surface
    val main: Color get() = primary
    val main150: Color get() = primary
    val medium: Color get() = tertiary
    val mediumDark: Color get() = secondary
    val muted: Color get() = tertiary
    val n100: Color get() = surface
    val n200: Color get() = surface
    val n400: Color get() = primary
    val n600: Color get() = primary
    val n700: Color get() = primary
    val n800: Color get() = primary
    val negative: Color get() = error
    val neutral: Color get() = primary
    val neutralHigh: Color get() = primary
    val neutralMid: Color get() = secondary
    val normal: Color get() = primary
    val onMain: Color get() = inverse
    val onSurface: Color get() = inverse
    val option: Color get() = secondary
    val outline: Color get() = border
    val overlay: Color get() = surface
    val placeholder: Color get() = secondary
    val price: Color get() = accent
    val primaryLight: Color get() = surface
    val purple50: Color get() = accent
    val purple900: Color get() = accent
    val quaternary: Color get() = tertiary
    val regular: Color get() = primary
    val required: Color get() = error
    val review: Color get() = secondary
    val secondaryBackground: Color get() = border
    val section: Color get() = surface
    val selected: Color get() = accent
    val selectedText: Color get() = accent
    val senary: Color get() = tertiary
    val separator: Color get() = border
    val sheet: Color get() = surface
    val specialSystemsColor: Color get() = primary
    val start: Color get() = primary
    val strong: Color get() = primary
    val surfaceVariant: Color get() = surface
    val tabTitle: Color get() = primary
    val text: Color get() = primary
    val textAccent: Color get() = accent
    val textColor: Color get() = primary
    val textMain: Color get() = primary
    val thumb: Color get() = accent
    val title: Color get() = primary
    val tone10: Color get() = surface
    val tone20: Color get() = surface
    val tone50: Color get() = primary
    val tone60: Color get() = primary
    val tone80: Color get() = primary
    val toolbar: Color get() = surface
    val tooltip: Color get() = textPrimary
    val track: Color get() = border
    val unselectedText: Color get() = textSecondary
    val white: Color get() = inverse

    companion object {
        /*
         * The palettes name their slots for the light theme's ramp and mirror it in the dark one, so a
         * role takes the slot whose value reads in both: text in backgroundColors.white (#212427 light,
         * #F4F4F4 dark), mediumLight and mediumDark; surfaces in specialColors.gosCert (#FFFFFF / #464C53),
         * light and lighter; the accent in neutralColors.lineFiltersReset (#0E4269 / #ECF7FF) and its
         * container in neutralColors.textPrimary (#ECF7FF / #0E4269).
         */

        /** Text and content colours, on the palette's light grey surface. */
        fun text(c: PDSColors): ColorRole = ColorRole(
            primary = c.backgroundColors.white, secondary = c.backgroundColors.mediumLight,
            tertiary = c.backgroundColors.mediumDark, surface = c.backgroundColors.light,
            border = c.backgroundColors.lighter, inverse = c.specialColors.gosCert,
            accent = c.neutralColors.lineFiltersReset, error = c.primaryColors.errorPressed,
            success = c.additionalColors.range, warning = c.secondaryColors.yellowDark,
            disabled = c.backgroundColors.medium, alt = c.specialColors.gosCert,
        )

        /** Background and surface colours. */
        fun background(c: PDSColors): ColorRole = ColorRole(
            primary = c.specialColors.gosCert, secondary = c.backgroundColors.light,
            tertiary = c.backgroundColors.lighter, surface = c.backgroundColors.light,
            border = c.backgroundColors.lighter, inverse = c.backgroundColors.white,
            accent = c.neutralColors.lineFiltersReset, error = c.primaryColors.error,
            success = c.additionalColors.bgSearchColor, warning = c.secondaryColors.promocodeToast,
            disabled = c.backgroundColors.buttonDisable, textPrimary = c.backgroundColors.white,
            textSecondary = c.backgroundColors.mediumLight, textTertiary = c.backgroundColors.mediumDark,
            tone40 = c.backgroundColors.light,
        )

        /** Lines, borders and dividers. */
        fun border(c: PDSColors): ColorRole = ColorRole(
            primary = c.backgroundColors.lighter, secondary = c.backgroundColors.base,
            tertiary = c.backgroundColors.light, surface = c.specialColors.gosCert,
            border = c.backgroundColors.lighter, inverse = c.backgroundColors.white,
            accent = c.neutralColors.line, error = c.primaryColors.error,
            success = c.additionalColors.bgSearchColor, warning = c.secondaryColors.yellowDark,
            disabled = c.backgroundColors.buttonDisable,
        )

        /** The brand's accent (links, selected and primary actions). */
        fun accent(c: PDSColors): ColorRole = ColorRole(
            primary = c.neutralColors.lineFiltersReset, secondary = c.neutralColors.line,
            tertiary = c.neutralColors.textBlack20, surface = c.neutralColors.textPrimary,
            border = c.neutralColors.line, inverse = c.specialColors.gosCert,
            accent = c.neutralColors.lineFiltersReset, error = c.primaryColors.errorPressed,
            success = c.additionalColors.range, warning = c.secondaryColors.yellowDark,
            disabled = c.backgroundColors.medium,
        )

        /** Errors and negative states. */
        fun error(c: PDSColors): ColorRole = ColorRole(
            primary = c.primaryColors.errorPressed, secondary = c.primaryColors.error,
            tertiary = c.badgeColors.discount, surface = c.specialColors.gosCert,
            border = c.primaryColors.error, inverse = c.specialColors.gosCert,
            accent = c.neutralColors.lineFiltersReset, error = c.primaryColors.errorPressed,
            success = c.additionalColors.range, warning = c.secondaryColors.yellowDark,
            disabled = c.backgroundColors.buttonDisable,
        )

        /** Success and positive states. */
        fun success(c: PDSColors): ColorRole = ColorRole(
            primary = c.additionalColors.range, secondary = c.additionalColors.promocodecolor,
            tertiary = c.additionalColors.bgSearchColor, surface = c.additionalColors.error,
            border = c.additionalColors.promocodecolor, inverse = c.specialColors.gosCert,
            accent = c.neutralColors.lineFiltersReset, error = c.primaryColors.errorPressed,
            success = c.additionalColors.range, warning = c.secondaryColors.yellowDark,
            disabled = c.backgroundColors.buttonDisable,
        )

        /** Warnings. */
        fun warning(c: PDSColors): ColorRole = ColorRole(
            primary = c.secondaryColors.yellowDark, secondary = c.secondaryColors.yellowLight,
            tertiary = c.secondaryColors.yellowHover, surface = c.secondaryColors.promocodeToast,
            border = c.secondaryColors.yellowLight, inverse = c.backgroundColors.white,
            accent = c.neutralColors.lineFiltersReset, error = c.primaryColors.errorPressed,
            success = c.additionalColors.range, warning = c.secondaryColors.yellowDark,
            disabled = c.backgroundColors.buttonDisable,
        )
    }
}
