package card

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

/** The design system's card: a surface with the given shape, border, colour and elevation. */
@Composable
fun PDSCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    border: BorderStroke? = null,
    backgroundColor: Color = Color.White,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    Card(modifier = modifier, shape = shape, backgroundColor = backgroundColor, border = border, elevation = elevation, content = content)
}
