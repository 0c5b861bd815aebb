package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

// region Content

internal val ContentConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}

// endregion
