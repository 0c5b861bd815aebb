/*
 * Renders one profile block inside a padded column with 8dp gaps. The first row holds either the
 * caller's leading content or a 24dp icon from iconResId, with the trailing content pushed to the
 * opposite edge. Below the row come a title in the primary text colour and a secondary-coloured
 * subtitle. Every field is fixed at construction, so the output changes only when a new instance
 * is built.
 */
package kz.lanvotia.superapp.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import theme.colors
import theme.typography

class MainBlockContentContainerLambda(
  val title: String,
  val subtitle: String,
  val leadingContent: (@Composable () -> Unit)?,
  val iconResId: Int,
  val trailingContent: @Composable () -> Unit
) {
  /**
   * As an operator function this is called like a plain composable, as block(), and only works
   * from inside a composition.
   */
  @Composable
  operator fun invoke() {
    Column(
      modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
      ) {
        // The icon is drawn only when no leading content is supplied
        leadingContent?.invoke()
          ?: Image(
            painter = painterResource(iconResId),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
          )
        // Trailing content is always drawn, whether the leading slot shows the caller's content or
        // the icon.
        trailingContent.invoke()
      }
      PdsText(
        text = title,
        color = colors.text.primary,
        style = typography.title.medium
      )
      // The subtitle fills the block's width, so text longer than two lines at that width is cut
      // with an ellipsis.
      PdsText(
        text = subtitle,
        modifier = Modifier.fillMaxWidth(),
        color = colors.text.secondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = typography.body.small
      )
    }
  }
}
