/*
 * Compose building blocks for a modal bottom sheet built on PdsModalBottomSheetLayout. BottomSheet
 * and BottomSheetShadow put the sheet in a box; while the sheet state is not Hidden, that box
 * fills the screen and hides the sheet when tapped, and a back handler hides it too. The sheet
 * body comes from SheetContent, which sends header, content and footer into
 * BottomSheetCustomLayout. That layout measures the header, then the footer, then the content in
 * whatever height is left, so the header and footer keep their space before the content gets any.
 * The header helpers draw a small handle bar above a row holding the caller's content and a close
 * icon; the icon runs onClose and then launches hide on the given scope.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * Shows a modal sheet over a full-screen tap area that dismisses it; every dismissal path launches
 * sheetState.hide() on scope, so the caller's scope decides how long those hide calls can run.
 */
@Composable
fun BottomSheet(
    sheetState: PdsModalBottomSheetState,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    color: Color = PDSTheme.colors.specialColors.gosCert,
    scope: CoroutineScope = rememberCoroutineScope(),
    content: @Composable () -> Unit
) {
    // Picked again on each recomposition, so once the state reaches Hidden the box stops filling
    // the screen and stops taking clicks, and the screen behind works normally again.
    val boxModifier = if (sheetState.currentValue != PdsModalBottomSheetValue.Hidden) {
        // Remembered only inside this branch, so a new source is created each time the sheet
        // leaves Hidden; passing null as the indication below means the backdrop shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable(interactionSource, null) {
                scope.launch { sheetState.hide() }
            }
    } else {
        Modifier
    }
    Box(
        modifier = boxModifier
    ) {
        // The layout gets an empty content lambda, so the only thing behind the sheet is this box
        // and its dismissing click area.
        PdsModalBottomSheetLayout(
            sheetContent = {
                SheetContent(sheetState, header, footer, color, content)
            },
            isVisible = sheetState.skipHidden,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            elevation = 0.dp,
            color = color,
            content = {}
        )
        // Registered only while the sheet is shown, so back presses fall through to other handlers
        // when it is Hidden.
        if (sheetState.currentValue != PdsModalBottomSheetValue.Hidden) {
            BackHandler {
                scope.launch { sheetState.hide() }
            }
        }
    }
}

@Composable
fun BottomSheetCustomLayout(
    modifier: Modifier,
    sheetState: PdsModalBottomSheetState,
    content: @Composable () -> Unit
) {
    // Needs at least three children in the order header, content, footer; with fewer, the indexed
    // measurables lookups below throw.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                val  header = measurables[0].measure(constraints)
                // The footer is measured before the content so it gets its height first; with
                // maxHeight 800 and a 60 px header, the footer may take up to 740, and a 100 px
                // footer leaves the content at most 640.
                val footer = measurables[2].measure(
                    constraints.copy(
                        maxWidth = constraints.maxWidth,
                        maxHeight = constraints.maxHeight - header.height
                    )
                )
                val content = measurables[1].measure(
                    constraints.copy(
                        maxWidth = constraints.maxWidth,
                        maxHeight = constraints.maxHeight - header.height - footer.height
                    )
                )

                // These values are cumulative bottom edges rather than single heights: with header
                // 60, content 300 and footer 100 they are 60, 360 and 460.
                val headerHeight = header.height
                val contentHeight = headerHeight + content.height
                val footerHeight = contentHeight + footer.height
                val layoutWidth = constraints.maxWidth
                val layoutHeight = constraints.maxHeight
                // The height is the stacked total capped at maxHeight; in the example above, 460
                // fits under 800, so the layout is 460 tall.
                return layout(
                    width = layoutWidth,
                    height = if (footerHeight > layoutHeight) layoutHeight else footerHeight
                ) {
                    // The content sits directly under the header; when everything fits, the footer
                    // lands right after it, at 460 - 100 = 360 in the example.
                    header.placeRelative(0, 0)
                    content.placeRelative(0, header.height)
                    // Keeps the footer at the bottom edge when the content is cut off by the available height
                    footer.placeRelative(0, minOf(footerHeight, constraints.maxHeight) - footer.height)
                }
            }
        },

        )
}

/**
 * The close action calls onClose synchronously before the hide is launched, so the callback runs
 * while the sheet is still in its current state.
 */
@Composable
fun BottomSheetHeaderContent(
    sheetState: PdsModalBottomSheetState,
    header: @Composable () -> Unit = {},
    onClose: () -> Unit = {},
    scope: CoroutineScope = rememberCoroutineScope()
) {
    Header {
        CloseWithContentHeader(
            content = header,
            close = {
                onClose()
                scope.launch { sheetState.hide() }
            }
        )
    }
}


/**
 * Same as BottomSheetHeaderContent, but the header body is just the title text.
 */
@Composable
fun BottomSheetHeaderTitle(
    sheetState: PdsModalBottomSheetState,
    title: String = "",
    onClose: () -> Unit = {},
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    Header {
        CloseWithTitleHeader(
            title = title,
            close = {
                onClose()
                scope.launch { sheetState.hide() }
            }
        )
    }
}


/**
 * Differs from BottomSheet in wrapping the body in an elevated Surface with caller-set corners and
 * a top padding of topPadding above it, and in painting the layout itself with the light
 * background colour.
 */
@Composable
fun BottomSheetShadow(
    sheetState: PdsModalBottomSheetState,
    topPadding: Dp = 72.dp,
    cornerRadius: Dp = 8.dp,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    color: Color = PDSTheme.colors.specialColors.gosCert,
    scope: CoroutineScope = rememberCoroutineScope(),
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Same dismissal backdrop as in BottomSheet, but built on the caller's modifier, which is
    // applied to the outer box only.
    val boxModifier = if (sheetState.currentValue != PdsModalBottomSheetValue.Hidden) {
        val interactionSource = remember { MutableInteractionSource() }
        modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable(interactionSource, null) {
                scope.launch { sheetState.hide() }
            }
    } else {
        modifier
    }
    Box(
        modifier = boxModifier
    ) {
        PdsModalBottomSheetLayout(
            sheetContent = {
                Surface(
                    modifier = Modifier.padding(top = topPadding),
                    shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                    color = color,
                    elevation = 16.dp
                ) {
                    // The sheet colour is given both to the Surface and to SheetContent's
                    // background, so the two match.
                    SheetContent(sheetState, header, footer, color, content)
                }
            },
            modifier = Modifier,
            isVisible = sheetState.skipHidden,
            sheetState = sheetState,
            elevation = 0.dp,
            color = PDSTheme.colors.backgroundColors.light,
            contentColor = PDSTheme.colors.backgroundColors.light,
            content = {}
        )
        if (sheetState.currentValue != PdsModalBottomSheetValue.Hidden) {
            BackHandler {
                scope.launch { sheetState.hide() }
            }
        }
    }
}

/**
 * The content box takes all width left over after the close icon via weight(1f), so the icon
 * always stays at the trailing end at its own size.
 */
@Composable
fun CloseWithContentHeader(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
    close: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.weight(1f)
        ) { content() }
        Image(
            painter = painterResource(R.drawable.ic_close_bottom_sheet),
            contentDescription = "close",
            modifier = Modifier.clickable { close() }
        )
    }
}

/**
 * With a null title no Text is emitted, but the row and its close icon are still shown.
 */
@Composable
fun CloseWithTitleHeader(
    modifier: Modifier = Modifier,
    title: String? = null,
    close: () -> Unit
) {
    CloseWithContentHeader(modifier = modifier, content = {
        title?.let { Text(text = it) }
    }, close = close)
}

@Composable
fun EmptyBottomSheetHeader(modifier: Modifier = Modifier) {
    // Draws only the handle bar and the fixed spacing with an empty content slot.
    Header(modifier, {})
}

/**
 * Stacks 8 dp space, a 60 by 4 dp handle bar, 4 dp space, the content with 16 dp side padding, and
 * 8 dp space, which is 24 dp of fixed height plus the content.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .width(60.dp)
                .height(4.dp)
                .background(PDSTheme.colors.backgroundColors.lighter, RoundedCornerShape(5.dp))
        )
        Spacer(modifier = Modifier.height(4.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .wrapContentHeight()
        ) {
            content()
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun EmptyComposable(modifier: Modifier = Modifier) {
    // A Spacer with no size of its own, so it takes up space only if the caller's modifier gives
    // it a size.
    Spacer(modifier = modifier)
}

@Composable
fun SheetContent(
    sheetState: PdsModalBottomSheetState,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    color: Color = PDSTheme.colors.specialColors.gosCert,
    content: @Composable () -> Unit
) {
    // Used with a null indication below, so the click that blocks dismissal shows no ripple on the
    // sheet.
    val interactionSource = remember { MutableInteractionSource() }
    BottomSheetCustomLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(color)
            // Consumes clicks so they do not reach the dismissing area behind the sheet
            .clickable(interactionSource, null) {},
        sheetState = sheetState
    ) {
        // Emission order must match the indices that BottomSheetCustomLayout reads: header,
        // content, footer; each in a box of its own, so an empty one still takes its index.
        Box { header() }
        Box { content() }
        Box { footer() }
    }
}
