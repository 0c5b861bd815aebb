package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

@ExperimentalMaterialApi
class PdsModalBottomSheetState(
    initialValue: PdsModalBottomSheetValue = PdsModalBottomSheetValue.Hidden,
    internal val animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    internal val skipHalfExpanded: Boolean = false,
    internal val skipHidden: Boolean = true,
    confirmStateChange: (PdsModalBottomSheetValue) -> Boolean = ConfirmAllValueChange,
) {
   // Starts false; this class only creates it and never changes it.
   internal val isBusy = MutableStateFlow(false)

    /**
     * The current value of the state.
     *
     * If no swipe or animation is in progress, this corresponds to the state the bottom sheet is
     * currently in. If a swipe or an animation is in progress, this corresponds the state the sheet
     * was in before the swipe or animation started.
     */
    val currentValue: PdsModalBottomSheetValue
        get() = swipeableState.currentValue

    /** Whether the sheet is shown or on its way to being shown. */
    val isVisible: Boolean
        get() = swipeableState.targetValue != PdsModalBottomSheetValue.Hidden

    // With skipHalfExpanded set, a HalfExpanded start state is rejected here, before
    // swipeableState is built, so construction throws IllegalArgumentException.
    init {
        if (skipHalfExpanded) {
            require(initialValue != PdsModalBottomSheetValue.HalfExpanded) {
                "The initial value must not be set to HalfExpanded if skipHalfExpanded is set to true."
            }
        }
    }

    // Declared after the init check, so an invalid initial value never reaches the swipeable
    // state.
    internal val swipeableState = SwipeableV2State(
        initialValue = initialValue,
        animationSpec = animationSpec,
        confirmValueChange = confirmStateChange,
        positionalThreshold = positionalThreshold,
        velocityThreshold = velocityThreshold
    )

    // Falls back to Expanded when the sheet has no HalfExpanded anchor.
    suspend fun partialExpand() {
        // Without a HalfExpanded anchor the call goes to Expanded instead; the fixed velocity of
        // 10f is passed in both cases.
        swipeableState.animateTo(
            PdsModalBottomSheetValue.HalfExpanded
                .takeIf { swipeableState.anchors.containsKey(PdsModalBottomSheetValue.HalfExpanded) }
                ?: PdsModalBottomSheetValue.Expanded,
            velocity = 10f
        )
    }

    suspend fun show() = partialExpand()

    suspend fun dismiss() = hide()

    suspend fun hide() {
        Timber.d("bottom sheet hide")
        // Reuses the velocity of the last drag, so a hide right after a fling continues at that
        // speed.
        swipeableState.animateTo(PdsModalBottomSheetValue.Hidden, velocity = swipeableState.lastVelocity)
    }
}

// A swipe settles on the next value once it has moved 56dp, or when it is flung faster than 125dp/s.
private val positionalThreshold: Density.(Float) -> Float = { distance -> PositionalThreshold1(this, distance) }
private val velocityThreshold = 125.dp
