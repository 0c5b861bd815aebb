package kz.syraren.apay_android.ui.ui_components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** One of the SDK's icons (a drawable of theme.AppIcons). */
@Composable
fun ImageStyled(
    modifier: Modifier,
    colorStyle: Int,
    contentDescription: String?,
) {
    Image(
        painter = painterResource(colorStyle),
        contentDescription = contentDescription,
        modifier = modifier,
    )
}
