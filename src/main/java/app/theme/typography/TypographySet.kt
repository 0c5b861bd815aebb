package app.theme.typography

/**
 * Groups the headline, bold, regular and button styles into one set.
 */
class TypographySet(
    val h: HeadlineTextStyles,
    val bold: BoldTextStyles,
    val regular: RegularTextStyles,
    val button: ButtonTextStyles
)
