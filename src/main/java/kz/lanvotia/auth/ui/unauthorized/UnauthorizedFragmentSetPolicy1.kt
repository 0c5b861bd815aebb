/*
 * Draws the policy-and-agreement footer in Compose. A full-size Box pins a LinkText to its bottom
 * centre, showing two links in the same blue. Taps on those links go to a PolicyLinkHandler bound
 * to the owning UnauthorizedFragment. The class holds no state of its own.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import authresources.AuthStrings
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.ui.utils.LinkText
import linktext.LinkItem
import policyresources.PolicyStrings

internal class UnauthorizedFragmentSetPolicy1(
    private val fragment: UnauthorizedFragment
) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // One id supplies both the agreement link's visible text, through stringResource, and
            // its route, as the id's decimal string, so the handler gets that string back on a
            // tap.
            val linkAgreegment = PolicyStrings.link_agreegment
            LinkText(
                modifier = Modifier.align(Alignment.BottomCenter),
                text = stringResource(PolicyStrings.policy_and_agreegment),
                links = listOf(
                    LinkItem(
                        text = stringResource(AuthStrings.link_policy),
                        color = Color(0xFF3475F4),
                        route = PolicyStrings.link_policy.toString()
                    ),
                    LinkItem(
                        text = stringResource(linkAgreegment),
                        color = Color(0xFF3475F4),
                        route = linkAgreegment.toString()
                    )
                ),
                style = (PDSTheme.typography.body.regular.copy(
                    color = PDSTheme.colors.textColors.main,
                    textAlign = TextAlign.Center
                )),
                onClick = PolicyLinkHandler(fragment)
            )
        }
    }
}
