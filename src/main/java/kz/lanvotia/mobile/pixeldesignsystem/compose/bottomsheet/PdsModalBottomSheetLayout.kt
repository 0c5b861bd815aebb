package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * A modal bottom sheet over content: the sheet sits at the offset of its state's current value
 * (hidden, half expanded or expanded), follows vertical drags, and a tap on the scrim hides it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PdsModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    sheetState: PdsModalBottomSheetState = rememberPdsModalBottomSheetState(PdsModalBottomSheetValue.Hidden),
    shape: Shape = RectangleShape,
    elevation: Dp = 16.dp,
    color: Color = Color.White,
    contentColor: Color = Color.Black,
    scrimColor: Color = Color.Black.copy(alpha = 0.32f),
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    SideEffect { sheetState.swipeableState.density = density }
    val scope = rememberCoroutineScope()
    BoxWithConstraints(modifier) {
        val fullHeight = constraints.maxHeight.toFloat()
        Box(Modifier.fillMaxSize()) {
            content()
            Scrim2(
                color = scrimColor,
                onDismiss = HideSheetAction(scope, sheetState),
                enabled = isVisible && sheetState.swipeableState.targetValue != PdsModalBottomSheetValue.Hidden,
            )()
        }
        val anchorCalculator = SheetAnchorCalculator(fullHeight, sheetState)
        val offsetProvider = SheetOffsetProvider(sheetState)
        Surface(
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    val density: Density = this
                    val size = IntSize(placeable.width, placeable.height)
                    sheetState.swipeableState.updateAnchors(
                        PdsModalBottomSheetValue.entries
                            .mapNotNull { value -> anchorCalculator(value, size)?.let { value to it } }
                            .toMap()
                    )
                    layout(placeable.width, placeable.height) {
                        placeable.place(offsetProvider(density))
                    }
                }
                .anchoredDraggable(
                    state = sheetState.swipeableState.draggableState,
                    orientation = Orientation.Vertical,
                    enabled = sheetState.swipeableState.currentValue != PdsModalBottomSheetValue.Hidden,
                )
                .semantics { SheetSemanticsBlock(scope, sheetState)(this) },
            shape = shape,
            elevation = elevation,
            color = color,
            contentColor = contentColor,
        ) {
            PdsModalBottomSheetLayout7(sheetContent)()
        }
    }
}

/** A dimming layer over the content while the sheet is shown; a tap on it calls onDismiss. */
@Composable
internal fun Scrim(color: Color, onDismiss: () -> Unit, visible: Boolean) {
    if (color.isSpecified) {
        val alpha = animateFloatAsState(targetValue = if (visible) 1f else 0f, animationSpec = TweenSpec(), label = "scrim")
        val dismissModifier = if (visible) {
            Modifier
                .pointerInput(onDismiss) { ScrimDismissModifier11(onDismiss)(this) }
                .semantics(mergeDescendants = true) { ScrimDismissModifier21(onDismiss)(this) }
        } else {
            Modifier
        }
        Canvas(Modifier.fillMaxSize().then(dismissModifier)) { Scrim11(color, alpha)(this) }
    }
}

/** A sheet state that survives configuration changes; only its value is saved. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberPdsModalBottomSheetState(
    initialValue: PdsModalBottomSheetValue = PdsModalBottomSheetValue.Hidden,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmValueChange: (PdsModalBottomSheetValue) -> Boolean = ConfirmAllValueChange,
    skipHalfExpanded: Boolean = false,
): PdsModalBottomSheetState =
    rememberSaveable(
        initialValue, animationSpec, skipHalfExpanded, confirmValueChange,
        saver = Saver(
            save = { state: PdsModalBottomSheetState -> SaveCurrentValue(this, state) },
            restore = RestoreState(animationSpec, confirmValueChange, false, skipHalfExpanded),
        ),
    ) {
        createModalBottomSheetState(animationSpec, confirmValueChange, initialValue, false, skipHalfExpanded)
    }

/** A sheet state from its settings; skipPartiallyExpanded has the effect of skipHalfExpanded. */
@OptIn(ExperimentalMaterialApi::class)
internal fun createModalBottomSheetState(
    animationSpec: AnimationSpec<Float>,
    confirmValueChange: (PdsModalBottomSheetValue) -> Boolean,
    initialValue: PdsModalBottomSheetValue,
    skipPartiallyExpanded: Boolean,
    skipHalfExpanded: Boolean,
): PdsModalBottomSheetState =
    PdsModalBottomSheetState(
        initialValue = initialValue,
        animationSpec = animationSpec,
        skipHalfExpanded = skipHalfExpanded || skipPartiallyExpanded,
        confirmStateChange = confirmValueChange,
    )

/** The design system's modal sheet: a BottomSheet with a header, the content and a footer. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PdsModalBottomSheet(
    sheetState: PdsModalBottomSheetState,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    BottomSheet(sheetState = sheetState, header = header, footer = footer, content = content)
}
