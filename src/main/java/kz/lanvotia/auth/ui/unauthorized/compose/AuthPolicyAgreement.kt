/*
 * Renders a centred paragraph of agreement text in which two resource-string phrases are styled as
 * links, and reports a tap on either phrase to the caller as a URL. The annotated text is rebuilt
 * on each composition, and each link phrase carries a string annotation whose tag is the phrase's
 * own text. The click handler finds the tapped phrase by looking up annotations at the tap offset
 * under each tag.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import pds.theme.PdsTheme
import resources.R

@Composable
internal fun AuthPolicyAgreement(onPolicyClick: (String) -> Unit) {
    // The phrase text is used as both the annotation tag and its value, so the click handler must
    // look it up through these same variables.
    val policy = stringResource(id = R.string.policy_and_agreegment_middle)
    val confidentiality = stringResource(id = R.string.policy_and_agreegment_middle_2)
    val text = buildAnnotatedString {
        val textBefore = stringResource(id = R.string.policy_and_agreegment_start)
        // The spaces that separate the segments are appended in code around each resource string.
        append("$textBefore ")

        withStyle(
            style = SpanStyle(color = PdsTheme.colors.basic.domainPrimary, fontWeight = FontWeight.Medium)
        ) {
            pushStringAnnotation(policy, policy)
            append(policy)
        }

        val textBetween = stringResource(id = R.string.cart_rules3)
        append(" $textBetween ")
        withStyle(
            style = SpanStyle(color = PdsTheme.colors.basic.domainPrimary, fontWeight = FontWeight.Medium)
        ) {
            pushStringAnnotation(confidentiality, confidentiality)
            append(confidentiality)
        }
        val textAfter = stringResource(id = R.string.policy_and_agreegment_end)
        append(" $textAfter")
    }

    // onClick receives the character offset of the tap. Both lookups run on every tap, and each
    // one calls onPolicyClick only when an annotation with its tag covers that offset, so a tap
    // outside any annotation does nothing.
    ClickableText(
        text = text,
        style = PdsTheme.typography.body.fontM.copy(textAlign = TextAlign.Center),
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp)
            .background(color = PdsTheme.colors.background.primary, shape = RectangleShape),
        onClick = { offset ->
            text
                .getStringAnnotations(start = offset, end = offset, tag = confidentiality)
                .firstOrNull()?.let { annotation ->
                    onPolicyClick.invoke("https://www.store.example/cms/official")
                }

            text
                .getStringAnnotations(start = offset, end = offset, tag = policy)
                .firstOrNull()?.let { annotation ->
                    onPolicyClick.invoke("https://www.store.example/confidentiality")
                }
        }
    )
}
