package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateToWithDecay
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * The swipe state of a sheet: its value, its anchors (the offset of each value) and its offset,
 * carried by foundation's AnchoredDraggableState.
 */
internal class SwipeableV2State<T : Any>(
    initialValue: T,
    animationSpec: AnimationSpec<Float>,
    val confirmValueChange: (T) -> Boolean,
    positionalThreshold: Density.(distance: Float) -> Float,
    velocityThreshold: Dp,
) {
    /** Set by the layout that shows the sheet; the thresholds are given in dp. */
    var density: Density? = null

    private fun requireDensity(): Density =
        requireNotNull(density) { "The sheet's density is set when it is first laid out" }

    val draggableState = AnchoredDraggableState(
        initialValue = initialValue,
        positionalThreshold = { distance -> requireDensity().positionalThreshold(distance) },
        velocityThreshold = { with(requireDensity()) { velocityThreshold.toPx() } },
        snapAnimationSpec = animationSpec,
        decayAnimationSpec = exponentialDecay(),
        confirmValueChange = confirmValueChange,
    )

    /** The value the sheet rests at; during a swipe or an animation, the one it started from. */
    val currentValue: T
        get() = draggableState.settledValue

    val targetValue: T
        get() = draggableState.targetValue

    /** The offset of each value that the sheet can take now. */
    var anchors: Map<T, Float> by mutableStateOf(emptyMap())
        private set

    /** The sheet's offset from the top, NaN until its anchors are known. */
    val offset: State<Float> = derivedStateOf { draggableState.offset }

    val lastVelocity: Float
        get() = draggableState.lastVelocity

    suspend fun animateTo(targetValue: T, velocity: Float = lastVelocity) {
        draggableState.animateToWithDecay(targetValue, velocity)
    }

    suspend fun moveTo(targetValue: T) {
        draggableState.snapTo(targetValue)
    }

    fun updateAnchors(newAnchors: Map<T, Float>) {
        if (newAnchors == anchors) return
        anchors = newAnchors
        draggableState.updateAnchors(DraggableAnchors { newAnchors.forEach { (value, position) -> value at position } })
    }
}
