/*
 * Shows HTML-formatted text in a modal bottom sheet with a header, and hands the URL of any tapped
 * link to the caller's deeplink callback.
 */
package kz.lanvotia.mobile.screens.productDetails.productDescriptions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import com.ireward.htmlcompose.HtmlText
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import pds.theme.getColors
import pds.theme.getTypography

@Composable
fun AttributeInfoBottomSheet(sheetState: PdsModalBottomSheetState, bottomSheetString: String, deeplink: (String) -> Unit)
 {
     BottomSheet(sheetState, { BottomSheetHeader(sheetState) }) {
         // Keyed on deeplink, so the same link handler is kept across recompositions until a
         // different callback is passed.
         val onLinkClicked: (String) -> Unit = remember(deeplink) {
             { url ->
                 deeplink(url)
             }
         }

         // The 16dp padding is applied outside the vertical scroll, so the text scrolls within the
         // padded area, which has no bottom padding; links use the brand main color against the
         // dark neutral body text.
         HtmlText(
             text = bottomSheetString,
             modifier = Modifier
                 .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                 .verticalScroll(rememberScrollState()),
             style = getTypography().body.regular.copy(
                 color = getColors().neutral.dark
             ),
             linkClicked = onLinkClicked,
             linkStyle = SpanStyle(
                 color = getColors().brand.main
             )
         )
     }
 }
