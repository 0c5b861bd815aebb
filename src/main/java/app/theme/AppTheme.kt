/*
 * Collects the app's text styles as default parameter values of one data class, so Fonts() yields
 * the standard set and copy can override single styles. Every style uses AppColors.accent as its
 * color and one of the three FontFamilies, each holding a single font. Styles differ only in size,
 * weight, family and line height.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Default values are evaluated on each construction, so every Fonts() builds fresh TextStyle
 * objects, and equality compares them field by field. Each family has only a Normal-weight font,
 * so Bold and SemiBold requests are matched to that one font, with any heavier look left to
 * Compose's font synthesis. Sizes run from 10sp for note up to 24sp for h1 and h2. h1 pairs 24sp
 * with a 22.4sp line height, while h3 at 20sp uses 30sp, 1.5 times its size, as buttonSmall does
 * with 13sp and 19.5sp.
 */
data class Fonts(
    val regular: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.regularFamily,
        lineHeight = 22.sp
    ),

    val bodyRegular: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.regularFamily,
        lineHeight = 24.sp
    ),


    val caption400: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.regularFamily,
        lineHeight = 18.sp
    ),

    val caption600: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.semiBoldFamily,
        lineHeight = 18.sp
    ),
    val subtitleBold: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.boldFamily,
        lineHeight = 24.sp
    ),
    val semiBold: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.semiBoldFamily,
        lineHeight = 22.sp
    ),

    val h0: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.regularFamily,
        lineHeight = 24.sp
    ),

    val h1: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.regularFamily,
        lineHeight = 22.4.sp
    ),

    val h2: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.regularFamily,
        lineHeight = 24.sp
    ),

    val h3: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.boldFamily,
        lineHeight = 30.sp
    ),

    val h4: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.regularFamily,
        lineHeight = 20.sp
    ),








    val note: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.regularFamily,
        lineHeight = 12.sp
    ),

    val button: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.semiBoldFamily,
        lineHeight = 24.sp
    ),

    val buttonSmall: TextStyle = TextStyle(
        color = AppColors.accent,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.regularFamily,
        lineHeight = 19.5.sp
    )


)
