package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import app.pds.icons.IconSizes
import app.resources3.DrawableIds

/**
 * A composable Circle extension on IconSizes that wraps the question-circle drawable in an
 * IconPainter on each read.
 */
val IconSizes.Circle: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = DrawableIds.ic_question_circle24))
