/*
 * Builds a constraint set that pins the "content" and "button" ids to all four parent edges, so
 * they overlap.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

import androidx.constraintlayout.compose.ConstraintSet

internal fun PDSButtonConstraintSet(): ConstraintSet = ConstraintSet {
    val contentRef = createRefFor("content")
    val buttonRef = createRefFor("button")

    constrain(contentRef, ContentConstraints)
    constrain(buttonRef, ButtonConstraints)
}
