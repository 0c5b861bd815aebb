/*
 * Draws an AI disclaimer block: a divider line in borderColor, then a row with a tinted sparkles
 * icon and a text label. The label is measured off-screen, and that height sets both the icon's
 * minimum width and its vertical offset, so the icon lines up with the text. Colors come from the
 * caller; sizes and spacing come from dimension resources.
 */
package zendesk.ui.compose.android.conversation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import zendesk.ui.compose.android.R

/**
 * The modifier applies only to the outer Column. The text defaults to a string resource and the
 * style to bodyMedium.
 */
@Composable
internal fun AiDisclaimer(
    textColor: Color,
    color: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.zuia_generated_by_ai),
    style: TextStyle = MaterialTheme.typography.bodyMedium,
) {
    Column(modifier = modifier) {
        HorizontalDivider(
            color = borderColor,
            modifier = Modifier.height(dimensionResource(id = R.dimen.zuic_ai_disclaimer_border_vertical_height)),
        )
        Row(
            modifier =
                Modifier.padding(
                    horizontal = dimensionResource(id = R.dimen.zuic_ai_disclaimer_message_horizontal_padding),
                    vertical = dimensionResource(id = R.dimen.zuic_ai_disclaimer_message_vertical_padding),
                ),
        ) {
            val textMeasurer = rememberTextMeasurer()
            // The measure call is given no width limit, so the height is for the text on one line
            // unless the text has its own line breaks. The center alignment is added only to this
            // copy of the style, just for measuring. The remember keys cause a new measure when
            // text, style or measurer change.
            val textHeightPx by
                remember(text, style, textMeasurer) {
                    derivedStateOf {
                        textMeasurer.measure(
                            text = text,
                            style = style.copy(textAlign = TextAlign.Center),
                        ).size.height
                    }
                }

            // The layout block below turns this back into pixels with toPx, using the same
            // density.
            val textHeightDp = with(LocalDensity.current) { textHeightPx.toDp() }

            // Worked example: with a text height of 40px and an icon 24px tall, minWidth is 20px
            // and the offset is 20 - 12 = 8, so the icon is placed 8px down. If the icon is taller
            // than the text, the offset is negative.
            Image(
                painter = painterResource(R.drawable.zuic_ic_ai_sparkles),
                contentDescription = null,
                modifier =
                    Modifier
                        .testTag("ZuicIcAiTag")
                        .layout { measurable, constraints ->
                            val placeable =
                                measurable.measure(constraints.copy(minWidth = textHeightDp.toPx().toInt() / 2))
                            // Places the icon so its center lines up with half of the measured text height
                            val layoutHeight = textHeightDp.toPx().toInt() / 2 - (placeable.height / 2)

                            // The reported size is the icon's own size, so the placement offset
                            // does not change the Row's measured height.
                            layout(placeable.width, placeable.height) {
                                placeable.place(0, layoutHeight)
                            }
                        },
                colorFilter = ColorFilter.tint(color),
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.zuic_horizontal_spacing_xxsmall)))
            // The label uses the caller's style as given, not the centered copy used for
            // measuring.
            Text(
                text = text,
                color = textColor,
                style = style,
            )
        }
    }
}
