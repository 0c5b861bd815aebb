package kz.syraren.apay_android.ui.resources

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The payment SDK's text styles, read through LocalFonts (FontsKt): page headings and titles,
 * body and secondary text, field labels/values/errors, the toolbar title and button text.
 */
class AppTheme(
    val heading: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold),
    val title: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    val titleStyle: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    val toolbarTitle: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
    val subtitle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium),
    val body: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val bodyStyle: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val typography: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val labelStyle: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val valueStyle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
    val errorTextStyle: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val buttonTextStyle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
)
