package app.theme.typography

/**
 * Groups the headline, bold, regular and button styles into one set.
 */
internal class TypographySet(
    internal val h: HeadlineTextStyles,
    internal val bold: BoldTextStyles,
    internal val regular: RegularTextStyles,
    internal val button: ButtonTextStyles
)
