package app.theme.typography

import androidx.compose.ui.text.TextStyle

/**
 * Text styles by role, as the screens read them from the theme (PDSTheme.typography.body.regular,
 * typography.title.medium ...): four sizes, and the names that the screens use read as one of them.
 */
open class TextRole(
    val large: TextStyle,
    val medium: TextStyle,
    val small: TextStyle,
    val tiny: TextStyle,
) {
    @get:JvmName("getBold24Upper")
    val Bold24: TextStyle get() = large
    @get:JvmName("getC1Upper")
    val C1: TextStyle get() = small
    @get:JvmName("getP2Upper")
    val P2: TextStyle get() = medium
    @get:JvmName("getRegular14Upper")
    val Regular14: TextStyle get() = medium
    @get:JvmName("getS3SemiboldUpper")
    val S3Semibold: TextStyle get() = medium
    val a: TextStyle get() = medium
    val accent: TextStyle get() = medium
    val action: TextStyle get() = medium
    val b: TextStyle get() = medium
    val body: TextStyle get() = medium
    val bodySmall: TextStyle get() = small
    val bold: TextStyle get() = medium
    val bold1: TextStyle get() = medium
    val button: TextStyle get() = medium
    val button_h4: TextStyle get() = medium
    val c: TextStyle get() = small
    val caption: TextStyle get() = small
    val default: TextStyle get() = medium
    val emphasized: TextStyle get() = medium
    val fontM: TextStyle get() = medium
    val h600: TextStyle get() = large
    val h700: TextStyle get() = large
    val heading: TextStyle get() = large
    val heading10: TextStyle get() = large
    val headline: TextStyle get() = large
    val label: TextStyle get() = small
    val largeRegular: TextStyle get() = large
    val link: TextStyle get() = medium
    val mb: TextStyle get() = small
    val mediumRegular: TextStyle get() = medium
    val micro: TextStyle get() = tiny
    val p2: TextStyle get() = medium
    val primary: TextStyle get() = medium
    val primaryM: TextStyle get() = large
    val primaryRegular: TextStyle get() = medium
    val primarySmallM: TextStyle get() = small
    val regular: TextStyle get() = medium
    val regular14: TextStyle get() = medium
    val secondary: TextStyle get() = small
    val secondaryReg: TextStyle get() = small
    val semiBold: TextStyle get() = medium
    val style: TextStyle get() = medium
    val subtitle: TextStyle get() = large
    val t2: TextStyle get() = medium
    val text14: TextStyle get() = medium
    val text1: TextStyle get() = medium
    val text2: TextStyle get() = small
    val textStyle: TextStyle get() = medium
    val title: TextStyle get() = large
    val title3: TextStyle get() = large
}
