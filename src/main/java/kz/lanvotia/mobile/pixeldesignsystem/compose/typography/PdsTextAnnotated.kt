package kz.lanvotia.mobile.pixeldesignsystem.compose.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/** PdsText of a styled text, under its older name. */
@Composable
fun PdsTextAnnotated(text: AnnotatedString, modifier: Modifier, color: Color, style: TextStyle) = PdsText(text, modifier, color, style)
