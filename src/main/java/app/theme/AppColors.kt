/*
 * Holds the app's shared Compose colors: fixed constants plus two mutable states whose readers
 * recompose when a new value is assigned.
 */
package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

object AppColors {


    /**
     * Long literals with an FF top byte go to Color(Long) and are fully opaque ARGB.
     */
    val primary = Color(0xFF319CF3)
    /**
     * structuralEqualityPolicy makes assigning an equal Color a no-op, so no recomposition
     * follows.
     */
    val backgroundState  = mutableStateOf(Color(0xFF319CF3), structuralEqualityPolicy())
    val contentState = mutableStateOf(Color(0xFFFCFCFD), structuralEqualityPolicy())
    val white = Color(0xFFFFFFFF)
    val lightGrey = Color(0xFFF3F4FB)

    val accent =  Color(0xFF10142D)
    
    val activeRed = Color(0xFFFFF3C8)
    val end = Color(0xFFFCFCFF)
    val background10 =  Color(0xFF000000)
    val green= Color(0xFF10142D)

    val black= Color(0xFF787E9E)
    val divider = Color(0xFF383E61)

    val formLine = Color(0xFFFCFCFD)
    val formBackGround=Color(0xFF10142D)
    val back = Color(0xFF787E9E)
    val error = Color(0xFFFCFCFD)
    val iconGrey = Color(0xFFFFFBEE)
    val icon =Color(0xFFFFFFFF)
    val iconBack =Color(0xFF1ACE37)
    val policeBack = Color(0xFFC7F9EF)

    val errorRed = Color(0xFFF15515)
    val warningOrange = Color(0xFFFFD8D8)
    val alertRed = Color(0xFFFFAA47)
    val amber = Color(0xFFFFF3C8)

    val onPrimary = Color(0xFFFFFFFF)


    val disabled = Color(0xFFE6E9FA)
    val placeholder = Color(0xFFD7DBF5)
    val secondaryText = Color(0xFFB0B5D9)
    val hint = Color(0xFF9DA3CC)
    val textMuted = Color(0xFF7D84B2)
    val borderColor = Color(0xFF636B99)

    /**
     * These are Int literals with no alpha byte, so the Int overload reads alpha as 0 and both
     * colors are fully transparent.
     */
    val shadowColor = Color(0x808080)
    val clearWhite = Color(0xFFFFFF)


}
