package theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * The payment SDK's palette. [color] is the host's brand colour (set when the SDK is started) and
 * [primary] is that same state, so buttons and selections follow it; the rest are fixed.
 */
object AppColors {
    val color: MutableState<Color> = mutableStateOf(Color(0xFFFF7A00))
    val primary: MutableState<Color> get() = color
    val onPrimary: MutableState<Color> = mutableStateOf(Color.White)

    val background = Color.White
    val textColor = Color(0xFF1F1F1F)
    val textSecondary = Color(0xFF6E7582)
    val labelColor = Color(0xFF6E7582)
    val mutedColor = Color(0xFFA0A6B1)
    val disabledLabelColor = Color(0xFFC4C8CE)
    val disabled = Color(0xFFE3E5E8)
    val activeColor = Color.White
    val inactiveColor = Color(0xFFF4F5F6)
    val border = Color(0xFFE3E5E8)
    val borderColor = Color(0xFFE3E5E8)
    val errorColor = Color(0xFFE53935)
    val iconColor = Color(0xFF6E7582)
    val iconErrorColor = Color(0xFFE53935)
    val iconTint = Color(0xFF1F1F1F)
    val iconBackground = Color(0xFFF4F5F6)
    val infoBackground = Color(0xFFF4F5F6)
    val switchActive = Color(0xFF34C759)
    val switchInactive = Color(0xFFE3E5E8)
    val googlePayButton = Color.Black
    val Green10 = Color(0xFFE8F7EE)
    val Green40 = Color(0xFF34C759)
}

/** The loading overlay's dimmed backdrop and its spinner (the brand colour). */
val ProgressOverlayColor = Color(0x66000000)
val ProgressIndicatorColor: Color get() = AppColors.color.value

/** The pages' and the bottom sheets' background. */
val PageBackgroundColor = AppColors.background
val SheetBackgroundColor = AppColors.background
val ColorBackground = AppColors.background
